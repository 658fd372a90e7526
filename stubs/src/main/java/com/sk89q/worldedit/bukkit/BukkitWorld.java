/*
 * Stand-in für WorldEdit (kein Code von WorldEdit): eine Welt des Servers für WorldEdit.
 */
package com.sk89q.worldedit.bukkit;

import org.bukkit.World;

public class BukkitWorld {

	private final World world;

	public BukkitWorld(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
