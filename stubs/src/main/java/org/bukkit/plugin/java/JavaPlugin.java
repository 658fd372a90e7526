/*
 * Stand-in für Bukkit (kein Code von Bukkit): die Hauptklasse eines Plug-ins.
 */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * @return der Befehl aus plugin.yml, null für einen, der dort fehlt
	 */
	public PluginCommand getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
}
