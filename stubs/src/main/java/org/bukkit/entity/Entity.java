/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Wesen in einer Welt.
 */
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

	private final Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}
}
