/*
 * Stand-in für WorldEdit (kein Code von WorldEdit): ein Quader aus Blöcken aus einer
 * .schematic-Datei (gzip-NBT: Width, Height, Length, Blocks, Data, WEOffsetX/Y/Z), der sich um die
 * senkrechte Achse drehen und in eine Welt einfügen lässt.
 */
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.DataException;

import java.io.File;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class CuboidClipboard {

	/**
	 * Je Block (x, y, z): ID * 256 + Datenwert.
	 */
	private int[][][] blocks;
	private int offsetX;
	private int offsetY;
	private int offsetZ;

	/**
	 * @throws IOException wenn die Datei fehlt oder kein gzip-NBT ist
	 * @throws DataException wenn ihr ein Eintrag einer Schematic fehlt
	 */
	public static CuboidClipboard loadSchematic(File file) throws DataException, IOException {
		CompoundBinaryTag tag = BinaryTagIO.unlimitedReader().read(file.toPath(), BinaryTagIO.Compression.GZIP);
		for (String key : new String[] {"Width", "Height", "Length", "Blocks", "Data"}) {
			if (tag.get(key) == null) {
				throw new DataException(file + " has no " + key);
			}
		}
		int width = tag.getShort("Width");
		int height = tag.getShort("Height");
		int length = tag.getShort("Length");
		byte[] ids = tag.getByteArray("Blocks");
		byte[] data = tag.getByteArray("Data");
		CuboidClipboard cc = new CuboidClipboard();
		cc.blocks = new int[width][height][length];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				for (int z = 0; z < length; z++) {
					int index = (y * length + z) * width + x;
					cc.blocks[x][y][z] = (ids[index] & 0xFF) << 8 | data[index] & 0xFF;
				}
			}
		}
		cc.offsetX = tag.getInt("WEOffsetX");
		cc.offsetY = tag.getInt("WEOffsetY");
		cc.offsetZ = tag.getInt("WEOffsetZ");
		return cc;
	}

	/**
	 * Dreht um den Einfügepunkt, in Vierteldrehungen: eine Vierteldrehung bringt +x nach +z.
	 */
	public void rotate2D(int angle) {
		for (int turn = 0; turn < ((angle / 90) % 4 + 4) % 4; turn++) {
			int width = blocks.length;
			int height = blocks[0].length;
			int length = blocks[0][0].length;
			int[][][] turned = new int[length][height][width];
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					for (int z = 0; z < length; z++) {
						turned[length - 1 - z][y][x] = blocks[x][y][z];
					}
				}
			}
			blocks = turned;
			int oldOffsetX = offsetX;
			offsetX = -offsetZ - (length - 1);
			offsetZ = oldOffsetX;
		}
	}

	/**
	 * Setzt jeden Block an origin + Versatz + seine Stelle.
	 * @param noAir Luft auslassen, statt sie zu setzen
	 */
	public void paste(EditSession es, Vector origin, boolean noAir) throws MaxChangedBlocksException {
		for (int x = 0; x < blocks.length; x++) {
			for (int y = 0; y < blocks[x].length; y++) {
				for (int z = 0; z < blocks[x][y].length; z++) {
					int block = blocks[x][y][z];
					if (noAir && block >> 8 == 0) {
						continue;
					}
					es.setBlock(new Vector(origin.getX() + offsetX + x, origin.getY() + offsetY + y, origin.getZ() + offsetZ + z), block >> 8, block & 0xFF);
				}
			}
		}
	}
}
