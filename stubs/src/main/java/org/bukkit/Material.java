/*
 * Stand-in für Bukkit (kein Code von Bukkit): die Block- und Item-Sorten, die hier vorkommen, mit
 * ihren Zahlen-IDs; STONE und WOOL bilden den Boden von Standart.schematic.
 */
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), WOOL(35), SKULL(144), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * @return die Sorte mit dieser ID, null für eine hier unbekannte
	 */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
