/*
 * Pastes a WorldEdit schematic for a slot at that slot's stored pos location and rotation. loadBox
 * picks the player's own schematic if the file exists, otherwise a shared default, and passes it
 * to loadArea.
 */
package me.SolveRia.YT.Methoden;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.world.DataException;

import java.io.File;
import java.io.IOException;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class LoadBoxes {
	public static void loadArea(World world, File file, Vector origin, int rotate) throws DataException, IOException, MaxChangedBlocksException{
	    // The change limit of 999999999 blocks means MaxChangedBlocksException is thrown only for
	    // pastes larger than that.
	    EditSession es = new EditSession(new BukkitWorld(world), 999999999);
	    CuboidClipboard cc = CuboidClipboard.loadSchematic(file);
	    cc.rotate2D(rotate);
	    // The false argument means air blocks in the schematic are pasted too, replacing whatever
	    // is at those positions.
	    cc.paste(es, origin, false);
	}
	public static void loadBox(Player player, int i)
	{
	// The file name comes from the player's name, e.g. a player called Alex maps to
	// plugins/WorldEdit/schematics/Alex.schematic.
	File file = new File("plugins/WorldEdit/schematics/" + player.getName() + ".schematic");
	if (file.exists()) {
		try {
			loadArea(BoxFile.getPosWorld(i), file, BoxFile.getPos(i), BoxFile.getRotate(i));
		} catch (MaxChangedBlocksException | DataException | IOException e) {
			// Errors are printed and not rethrown, so the caller does not learn that the paste
			// failed.
			System.out.println("Beim einfügen der Schematic für Box " + i + " ist ein Fehler aufgetreten!");
			e.printStackTrace();
		}
	}
	else{
		try {
			// Without a player file, the shared Standart.schematic is pasted at the same position
			// and rotation.
			loadArea(BoxFile.getPosWorld(i), new File("plugins/WorldEdit/schematics/Standart.schematic"), BoxFile.getPos(i), BoxFile.getRotate(i));
		} catch (MaxChangedBlocksException | DataException | IOException e) {
			System.out.println("Beim einfügen der Schematic für Box " + i + " ist ein Fehler aufgetreten!");
			e.printStackTrace();
		}	
	}
	}
	
	
}
