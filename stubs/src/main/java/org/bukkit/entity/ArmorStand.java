/*
 * Stand-in für Bukkit (kein Code von Bukkit): ein Rüstungsständer; toString beschreibt ihn für den
 * Konsolen-Befehl "entities".
 */
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {

	private boolean visible = true;
	private boolean gravity = true;
	private String customName;
	private boolean customNameVisible;

	public ArmorStand(Location location) {
		super(location);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Only recorded for toString; unlike Bukkit, the stand never falls here either way.
	 */
	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	@Override
	public String toString() {
		return "ArmorStand \"" + customName + "\" at " + getLocation() + (visible ? "" : ", invisible")
				+ (gravity ? "" : ", no gravity") + (customNameVisible ? ", name shown" : "");
	}
}
