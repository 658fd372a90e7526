/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Stapel gleicher Items.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	final Material type;
	int amount;

	/**
	 * @param damage die Variante (3: Spielerkopf); hier gibt es nur diese
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
	}
}
