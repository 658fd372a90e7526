/*
 * Stand-in für Bukkit (kein Code von Bukkit): die Kopfsorten, die das Plug-in setzt.
 */
package org.bukkit;

public enum SkullType {
	SKELETON, PLAYER
}
