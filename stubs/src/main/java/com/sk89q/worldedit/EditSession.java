/*
 * Stand-in für WorldEdit (kein Code von WorldEdit): setzt Blöcke in einer Welt, höchstens so
 * viele wie erlaubt.
 */
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitWorld;

import org.bukkit.block.Block;

public class EditSession {

	private final BukkitWorld world;
	private final int maxBlocks;
	private int changed;

	public EditSession(BukkitWorld world, int maxBlocks) {
		this.world = world;
		this.maxBlocks = maxBlocks;
	}

	public void setBlock(Vector position, int typeId, int data) throws MaxChangedBlocksException {
		if (changed >= maxBlocks) {
			throw new MaxChangedBlocksException(maxBlocks);
		}
		Block block = world.getWorld().getBlockAt((int) Math.floor(position.getX()), (int) Math.floor(position.getY()), (int) Math.floor(position.getZ()));
		block.setTypeId(typeId);
		block.setData((byte) data);
		changed++;
	}
}
