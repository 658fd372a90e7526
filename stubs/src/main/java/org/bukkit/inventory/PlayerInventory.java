/*
 * Stand-in für Bukkit (kein Code von Bukkit): das Inventar eines Spielers.
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

	private final List<ItemStack> items = new ArrayList<>();

	public void addItem(ItemStack... stacks) {
		items.addAll(Arrays.asList(stacks));
	}

	/**
	 * Host: nimmt ein Item dieser Sorte heraus.
	 * @return false, wenn keins da ist
	 */
	public boolean removeOne(Material type) {
		for (ItemStack stack : items) {
			if (stack.type == type && stack.amount > 0) {
				stack.amount--;
				return true;
			}
		}
		return false;
	}
}
