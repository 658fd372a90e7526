package me.SolveRia.YT.Methoden;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * Hologramm aus Zeilen: je Zeile ein unsichtbarer Rüstungsständer ohne Schwerkraft, dessen Name
 * angezeigt wird, von der Location aus nach unten gestapelt.
 */
public class HoloAPI {

	private Location location;
	private List<String> lines;
	private List<ArmorStand> stands = new ArrayList<>();

	public HoloAPI(Location location, List<String> lines) {
		this.location = location;
		this.lines = lines;
	}

	/**
	 * Zeigt das Hologramm an. Rüstungsständer sieht jeder Spieler, darum werden sie nur gesetzt, wenn sie noch nicht stehen.
	 * @param player Spieler
	 */
	public void display(Player player) {
		if(stands.isEmpty()) {
			for(int i = 0; i < lines.size(); i++) {
				ArmorStand stand = location.getWorld().spawn(new Location(location.getWorld(), location.getX(), location.getY() - i * 0.25, location.getZ()), ArmorStand.class);
				stand.setVisible(false);
				stand.setGravity(false);
				stand.setCustomName(lines.get(i));
				stand.setCustomNameVisible(true);
				stands.add(stand);
			}
		}
	}

	/**
	 * Nimmt das Hologramm weg, wenn es steht.
	 * @param player Spieler
	 */
	public void destroy(Player player) {
		for(ArmorStand stand : stands) {
			stand.remove();
		}
		stands.clear();
	}
}
