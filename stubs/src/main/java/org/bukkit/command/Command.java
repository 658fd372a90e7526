/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Befehl.
 */
package org.bukkit.command;

public class Command {
}
