/*
 * Stand-in für Bukkit (kein Code von Bukkit): der Zustand eines Blocks, vom Block getrennt
 * bearbeitet.
 */
package org.bukkit.block;

public class BlockState {

	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
