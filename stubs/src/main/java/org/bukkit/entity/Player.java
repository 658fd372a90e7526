/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Spieler an der Konsole; Nachrichten und
 * Teleports werden ausgegeben.
 */
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;

	public Player(String name, Collection<String> permissions, Location location) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only names given at join count, unlike Bukkit's defaults and operator rights.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Wie ein Server weist es einen Teleport ins Nirgendwo zurück.
	 */
	public boolean teleport(Location location) {
		if (location == null) {
			throw new IllegalArgumentException("location");
		}
		this.location = location;
		System.out.println("[" + name + "] teleported to " + location);
		// Always true; Bukkit returns false when the teleport is refused.
		return true;
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}
}
