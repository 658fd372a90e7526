/*
 * Stand-in für den Minecraft-Server (der Teil des Hosts): lädt ein Plug-in wie ein Server
 * (plugin.yml, Hauptklasse, onEnable) mit der leeren Welt "world" und nimmt Konsolenzeilen:
 *
 *   join NAME [RECHT...]   NAME   /BEFEHL [ARG...]   NAME move X Y Z [YAW PITCH]
 *   NAME place X Y Z       NAME click X Y Z           NAME quit | NAME kick
 *   tick N                 block X Y Z                entities                stop
 *
 * Start im Server-Ordner: java -jar stubs.jar PLUGIN.jar
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	private final JavaPlugin plugin;
	private final World world;

	/**
	 * Lädt das Plug-in aus diesen Pfaden (Jar oder Ordner, der erste mit plugin.yml vorn). Seine
	 * Klassen kommen zuerst aus diesen Pfaden, so hat jeder Start frische statische Felder, auch
	 * wenn sie schon auf dem Klassenpfad liegen (Tests).
	 */
	@SuppressWarnings("unchecked")
	public ConsoleServer(URL... pluginPath) throws Exception {
		URLClassLoader loader = new URLClassLoader(pluginPath, ConsoleServer.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c != null) {
						return c;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Bukkit.start(((Map<String, Object>) description.get("commands")).keySet());
		world = Bukkit.getWorld("world");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Führt eine Konsolenzeile aus.
	 * @return false nach "stop"
	 */
	public boolean execute(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "":
			return true;
		case "stop":
			plugin.onDisable();
			return false;
		case "tick":
			for (int n = Integer.parseInt(w[1]); n > 0; n--) {
				Bukkit.getScheduler().tick();
			}
			return true;
		case "block":
			Block block = blockAt(w, 1);
			String skull = "";
			if (block.getType() == Material.SKULL) {
				Skull s = (Skull) block.getState();
				skull = ", " + s.getSkullType() + ", owner " + s.getOwner();
			}
			System.out.println("block " + block.getLocation() + ": " + block.getType() + " (" + block.getTypeId() + "), data " + block.getData() + skull);
			return true;
		case "entities":
			for (Entity entity : world.getEntities()) {
				System.out.println(entity);
			}
			return true;
		case "join":
			Bukkit.setOnline(new Player(w[1], Arrays.asList(w).subList(2, w.length), new Location(world, 0, 64, 0)), true);
			return true;
		}
		Player player = Bukkit.getPlayerExact(w[0]);
		if (player == null) {
			throw new IllegalArgumentException(w[0] + " is not online");
		}
		if (w[1].startsWith("/")) {
			player.performCommand(line.trim().substring(w[0].length()).trim().substring(1));
		} else if (w[1].equals("move")) {
			Location location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			if (w.length > 6) {
				location.setYaw(Float.parseFloat(w[5]));
				location.setPitch(Float.parseFloat(w[6]));
			}
			player.teleport(location);
		} else if (w[1].equals("place")) {
			if (!player.getInventory().removeOne(Material.SKULL_ITEM)) {
				System.out.println(player.getName() + " has no head in the inventory");
				return true;
			}
			Block block = blockAt(w, 2);
			block.setType(Material.SKULL);
			block.setData((byte) 1);
			Skull s = (Skull) block.getState();
			s.setSkullType(SkullType.PLAYER);
			s.update(true);
			Bukkit.getPluginManager().callEvent(new BlockPlaceEvent(block, player));
		} else if (w[1].equals("click")) {
			Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blockAt(w, 2)));
		} else if (w[1].equals("quit") || w[1].equals("kick")) {
			Bukkit.getPluginManager().callEvent(w[1].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
			Bukkit.setOnline(player, false);
		} else {
			throw new IllegalArgumentException("Unknown console line: " + line);
		}
		return true;
	}

	private Block blockAt(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	/**
	 * @param args der Pfad des Plug-in-Jars
	 */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ConsoleServer server = new ConsoleServer(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.execute(line)) {
					return;
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.execute("stop");
	}
}
