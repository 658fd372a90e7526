/*
 * Stand-in für Bukkit (kein Code von Bukkit): wie ein Spieler klickt.
 */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
