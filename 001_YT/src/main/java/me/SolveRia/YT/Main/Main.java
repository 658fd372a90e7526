/*
 * Restores skull blocks at stored box positions on startup, after registering the SETBOX listener
 * and the yt and bl command handlers; updateHeads reads each numbered box from BoxFile and
 * rebuilds its block.
 */
package me.SolveRia.YT.Main;

import me.SolveRia.YT.Commands.BL;
import me.SolveRia.YT.Commands.SETBOX;
import me.SolveRia.YT.Commands.YT;
import me.SolveRia.YT.Methoden.BoxFile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new SETBOX(this), this);
		getCommand("yt").setExecutor(new YT());
		getCommand("bl").setExecutor(new BL());
		updateHeads();
		System.out.println("[YT] Aktiviert!");
	}

	public void onDisable() {
		System.out.println("[YT] Deaktiviert!");
	}
	
	public void updateHeads() {
		// Visits box numbers 1 through 19; numbers 0 and 20 are never checked.
		for(int i=1; i<20;i++) {
			System.out.println("D2");
			if(BoxFile.getBox(i)!=null) {
				System.out.println("D3");
				Block b = BoxFile.getWorld(i).getBlockAt(BoxFile.getBox(i));
				if(BoxFile.getBox(i).equals(b.getLocation())) {
					System.out.println("D4");
	                b.setType(Material.SKULL);
	                b.setData((byte)3); //Rotation               
					Skull skull = (Skull)b.getState();        
	                skull.setSkullType(SkullType.SKELETON);
	                // Passing true forces this state onto the block even if its type differs from
	                // when the state was read.
	                skull.update(true);
				}
			}
		}
	}
}
