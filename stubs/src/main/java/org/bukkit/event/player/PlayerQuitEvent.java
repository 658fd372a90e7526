/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Spieler verlässt den Server.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
