/*
 * Stand-in für Bukkit (kein Code von Bukkit): der Zustand des Konsolen-Servers, so weit das Plug-in
 * ihn über Bukkit erreicht.
 */
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;
	private static final Map<String, World> worlds = new HashMap<>();
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final Map<String, PluginCommand> commands = new HashMap<>();

	private Bukkit() {
	}

	/**
	 * Host: ein neuer Server mit der leeren Welt "world" und den Befehlen aus plugin.yml.
	 */
	public static void start(Collection<String> commandNames) {
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		worlds.clear();
		worlds.put("world", new World("world"));
		players.clear();
		commands.clear();
		for (String name : commandNames) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
	}

	/**
	 * Host: der Spieler kommt online oder geht offline.
	 */
	public static void setOnline(Player player, boolean online) {
		if (online) {
			players.put(player.getName(), player);
		} else {
			players.remove(player.getName());
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getPlayerExact(String name) {
		return players.get(name);
	}

	/**
	 * Wie ein Server weist es eine Welt ohne Namen zurück.
	 */
	public static World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return worlds.get(name);
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Führt eine Befehlszeile ohne "/" aus; ein Fehler des Befehls wird gemeldet, nicht weitergereicht.
	 */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
		return true;
	}
}
