/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Ereignis für die Listener.
 */
package org.bukkit.event;

public abstract class Event {
}
