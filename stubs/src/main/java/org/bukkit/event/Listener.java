/*
 * Stand-in für Bukkit (kein Code von Bukkit): eine Klasse mit @EventHandler-Methoden.
 */
package org.bukkit.event;

public interface Listener {
}
