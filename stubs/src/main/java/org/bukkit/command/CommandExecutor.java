/*
 * Stand-in für Bukkit (kein Code von Bukkit): was einen Befehl ausführt.
 */
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
