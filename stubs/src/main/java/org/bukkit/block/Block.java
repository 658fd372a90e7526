/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Block mit Sorte, Datenwert und, als Kopf, mit
 * Kopfsorte und Besitzer.
 */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private int typeId;
	private byte data;
	SkullType skullType = SkullType.SKELETON;
	String owner;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}

	public void setType(Material type) {
		setTypeId(type.getId());
	}

	/**
	 * Ein neuer Block: Datenwert 0, als Kopf ein Skelettkopf ohne Besitzer.
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
		data = 0;
		skullType = SkullType.SKELETON;
		owner = null;
	}

	public void setData(byte data) {
		this.data = data;
	}

	/**
	 * @return für einen Kopf ein {@link Skull}, sonst ein schlichter {@link BlockState}
	 */
	public BlockState getState() {
		return getType() == Material.SKULL ? new Skull(this) : new BlockState(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
