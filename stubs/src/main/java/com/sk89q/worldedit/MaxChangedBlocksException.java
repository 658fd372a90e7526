/*
 * Stand-in für WorldEdit (kein Code von WorldEdit): mehr Blöcke als erlaubt.
 */
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {

	private static final long serialVersionUID = 1L;

	public MaxChangedBlocksException(int maxBlocks) {
		super("Max blocks changed: " + maxBlocks);
	}
}
