/*
 * Stand-in für Bukkit (kein Code von Bukkit): wer einen Befehl gibt.
 */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
