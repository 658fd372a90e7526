/*
 * Stand-in für Bukkit (kein Code von Bukkit): der Zustand eines Kopfes; erst update schreibt ihn
 * in den Block.
 */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.SkullType;

public class Skull extends BlockState {

	private SkullType skullType;
	private String owner;

	Skull(Block block) {
		super(block);
		skullType = block.skullType;
		owner = block.owner;
	}

	public SkullType getSkullType() {
		return skullType;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Nur ein Spielerkopf hat einen Besitzer.
	 */
	public void setSkullType(SkullType skullType) {
		this.skullType = skullType;
		if (skullType != SkullType.PLAYER) {
			owner = null;
		}
	}

	/**
	 * Macht den Kopf zum Kopf dieses Spielers.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		skullType = SkullType.PLAYER;
		return true;
	}

	/**
	 * @param force auch dann schreiben, wenn der Block kein Kopf mehr ist; er wird wieder einer
	 * @return ob geschrieben wurde
	 */
	public boolean update(boolean force) {
		if (block.getType() != Material.SKULL) {
			if (!force) {
				return false;
			}
			block.setType(Material.SKULL);
		}
		block.skullType = skullType;
		block.owner = owner;
		return true;
	}
}
