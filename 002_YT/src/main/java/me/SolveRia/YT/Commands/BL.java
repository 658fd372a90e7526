/*
 * Ends the box session of the player who occupies a box. It frees the box slot, returns the player
 * to the position saved on entry, turns the skull back into a skeleton head, and stops the queue
 * and hologram timers. It then takes the queued players out of the global waiting list, removes
 * the hologram and pastes a schematic over the box area. Every step reads the static SETBOX maps
 * through the box id in boxp, so that entry is removed last.
 */
package me.SolveRia.YT.Commands;

import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.world.DataException;

import java.io.File;
import java.io.IOException;

import me.SolveRia.YT.Methoden.BoxFile;
import me.SolveRia.YT.Methoden.LoadBoxes;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BL implements CommandExecutor {
	
	/**
	 * Dieser Befehl ist dafür da, damit der Youtuber aus seiner Box kommt
	 * @param cs Command Sender
	 * @param cmd Befehl
	 * @param label Alias des Befehls
	 * @param args Argumente (ungenutzt)
	 * @return false
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage("\u00a7cDiesen Befehl k\u00f6nnen nur Spieler ausf\u00fchren!");
			return false;
		}
		Player player = (Player) cs;
		// Only a player who is a value in SETBOX.box, meaning they currently occupy a box, gets
		// through; anyone else gets no message.
		if(player.hasPermission("yt.box") && SETBOX.box.containsValue(player)) {
			SETBOX.box.remove(SETBOX.boxp.get(player));
			player.teleport(SETBOX.location.get(player));
			Block b = BoxFile.getWorld(SETBOX.boxp.get(player)).getBlockAt(BoxFile.getBox(SETBOX.boxp.get(player)));
			Skull s = (Skull) b.getState();
			b.setType(Material.SKULL);
			b.setData((byte) 3);
			s.setSkullType(SkullType.SKELETON);
			s.update(true);
			// The polling timer exists for every occupant from the moment they enter, but the
			// per-second hologram timer exists only once a queued visitor has been pulled in, so
			// it needs the containsKey check.
			Bukkit.getScheduler().cancelTask(SETBOX.countdown.get(player));
			if(SETBOX.scountdown.containsKey(player)) {
				Bukkit.getScheduler().cancelTask(SETBOX.scountdown.get(player));
			}
			// Takes the whole queue of this box out of boxplayer, so those players are free to
			// join another box's queue.
			SETBOX.boxplayer.removeAll(SETBOX.map.get(SETBOX.boxp.get(player)));
			for(Player all : Bukkit.getOnlinePlayers()) {
				SETBOX.holo.get(SETBOX.boxp.get(player)).destroy(all);
			}
			SETBOX.holo.remove(SETBOX.boxp.get(player));
			try {
				// A failed paste is only logged, and the cleanup carries on.
				LoadBoxes.loadArea(BoxFile.getPosWorld(SETBOX.boxp.get(player)), new File("plugins/WorldEdit/schematics/Standart.schematic"), BoxFile.getPos(SETBOX.boxp.get(player)), BoxFile.getRotate(SETBOX.boxp.get(player)));
			} catch (MaxChangedBlocksException | DataException | IOException e) {
				System.out.println("Beim einf\u00fcgen der Schematic f\u00fcr Box "+SETBOX.boxp.get(player)+" ist ein Fehler aufgetreten!");
				e.printStackTrace();
			}
			SETBOX.boxp.remove(player);
			player.sendMessage("\u00a7cDu bist aus der Box gegangen");
		}
		return false;
	}

}
