/*
 * Sets up the plugin when it starts: registers the command handlers and rebuilds the box heads. It
 * then puts a skeleton skull at each stored box location whose block position matches the stored
 * location exactly.
 */
package me.SolveRia.YT.Main;

import me.SolveRia.YT.Commands.BL;
import me.SolveRia.YT.Commands.SETBOX;
import me.SolveRia.YT.Commands.SETHOLO;
import me.SolveRia.YT.Commands.SETPOS;
import me.SolveRia.YT.Commands.SETSPAWN;
import me.SolveRia.YT.Methoden.BoxFile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public void onEnable()
	{
		// Two separate SETBOX objects are created, one as event listener and one as command
		// executor, so instance fields set in one are never seen by the other.
		Bukkit.getPluginManager().registerEvents(new SETBOX(this), this);
		this.getCommand("setbox").setExecutor(new SETBOX(this));
		this.getCommand("setspawn").setExecutor(new SETSPAWN());
		this.getCommand("bl").setExecutor(new BL());
		this.getCommand("setholo").setExecutor(new SETHOLO());
		this.getCommand("setpos").setExecutor(new SETPOS());
		updateHeads();
		System.out.println("[YT] Aktiviert!");
	}
	public void onDisable()
	{
		System.out.println("[YT] Deaktiviert!");
	}
	public void updateHeads()
	{
		// Only slots 1 to 19 are checked; a box saved under slot 0, 20 or above gets no head here.
		for (int i = 1; i < 20; i++) {
    		System.out.println("D2");
        	if(BoxFile.getBox(i) != null)
			{
				System.out.println("D3");
	        	Block b = BoxFile.getWorld(i).getBlockAt(BoxFile.getBox(i));
				// Location.equals also compares yaw and pitch, and a block's location has whole
				// coordinates with zero yaw and pitch. A box saved at (10.5, 64, 3) resolves to
				// block (10, 64, 3), fails this test and gets no skull.
				if (BoxFile.getBox(i).equals(b.getLocation())) {
					System.out.println("D4");
					b.setType(Material.SKULL);
					b.setData((byte) 3);
					Skull s = (Skull) b.getState();
					s.setSkullType(SkullType.SKELETON);
					// Forced so the skull state is written onto the block.
					s.update(true);
				}
        	}
		}
	}
}
