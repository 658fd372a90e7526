/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Spieler wird vom Server geworfen.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {

	public PlayerKickEvent(Player player) {
		super(player);
	}
}
