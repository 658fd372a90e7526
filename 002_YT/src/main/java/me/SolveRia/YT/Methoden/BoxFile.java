/*
 * Keeps per-slot locations in plugins/YT/box.yml, keyed by the slot number i. Each slot holds a
 * box location at its root and spawn, holo and pos subsections beside it, with pos also storing a
 * rotation. Every setter writes six or seven keys into one shared in-memory configuration and
 * saves the whole file at once. Getters read only that in-memory copy, so changes made to the file
 * on disk while the server runs are not seen.
 */
package me.SolveRia.YT.Methoden;

import com.sk89q.worldedit.Vector;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BoxFile {
	
	static File file = new File("plugins/YT", "box.yml");
    /**
     * Loaded once when the class is first used; all static methods read and change this same
     * object.
     */
    static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
    
    public static void setBox(Location loc, int i)
    {	
    	String world = loc.getWorld().getName();
    	double x = loc.getX();
    	double y = loc.getY();
    	double z = loc.getZ();
    	// Yaw and pitch are floats widened to double for storage; the getters cast them back to
    	// float.
    	double yaw = loc.getYaw();
    	double pitch = loc.getPitch();
    	// Paths are built by string concatenation, so slot 3 writes "3.world", "3.x" and so on at
    	// the slot's root, next to its "3.spawn", "3.holo" and "3.pos" sections.
    	cfg.set(i + ".world", world);
    	cfg.set(i + ".x", x);
    	cfg.set(i + ".y", y);
    	cfg.set(i + ".z", z);
    	cfg.set(i + ".yaw", yaw);
    	cfg.set(i + ".pitch", pitch);
		try {
			cfg.save(file);
		} catch (IOException e) {
			System.err.println("Die Box " + i + " konnte nicht gespeichert werden.");
			e.printStackTrace();
		}
    }
    /**
     * A slot that was never set has no world and yields null.
     */
    public static Location getBox(int i)
    {
    	String world = cfg.getString(i + ".world");
    	// Only the world key is checked, so a slot with a world but missing coordinates still
    	// yields a location.
    	if (world == null) {
    		return null;
    	}
    	// A missing coordinate reads as the default 0.0.
    	double x = cfg.getDouble(i + ".x");
    	double y = cfg.getDouble(i + ".y");
    	double z = cfg.getDouble(i + ".z");
    	double yaw = cfg.getDouble(i + ".yaw");
    	double pitch = cfg.getDouble(i + ".pitch");
    	// If the named world is not loaded, Bukkit.getWorld returns null and the location carries
    	// no world.
    	Location loc = new Location(Bukkit.getWorld(world),x,y,z);
    	loc.setYaw((float) yaw);
    	loc.setPitch((float) pitch);
    	return loc;
    }
    public static Location getSpawn(int i)
    {
    	String world = cfg.getString(i + ".spawn.world");
    	double x = cfg.getDouble(i + ".spawn.x");
    	double y = cfg.getDouble(i + ".spawn.y");
    	double z = cfg.getDouble(i + ".spawn.z");
    	double yaw = cfg.getDouble(i + ".spawn.yaw");
    	double pitch = cfg.getDouble(i + ".spawn.pitch");
    	Location loc = new Location(Bukkit.getWorld(world),x,y,z);
    	loc.setYaw((float) yaw);
    	loc.setPitch((float) pitch);
    	return loc;
    }
    public static Location getHolo(int i)
    {
    	String world = cfg.getString(i + ".holo.world");
    	double x = cfg.getDouble(i + ".holo.x");
    	double y = cfg.getDouble(i + ".holo.y");
    	double z = cfg.getDouble(i + ".holo.z");
    	double yaw = cfg.getDouble(i + ".holo.yaw");
    	double pitch = cfg.getDouble(i + ".holo.pitch");
    	Location loc = new Location(Bukkit.getWorld(world),x,y,z);
    	loc.setYaw((float) yaw);
    	loc.setPitch((float) pitch);
    	return loc;
    }
    /**
     * Reads the same key as getBox; Main calls it only after getBox has returned non-null for that
     * slot.
     */
    public static World getWorld(int i)
    {
    	String world = cfg.getString(i + ".world");
    	return Bukkit.getWorld(world);
    }
    public static World getPosWorld(int i)
    {
    	String world = cfg.getString(i + ".pos.world");
    	return Bukkit.getWorld(world);
    }
    public static void setSpawn(Location loc, int i)
    {	
    	String world = loc.getWorld().getName();
    	double x = loc.getX();
    	double y = loc.getY();
    	double z = loc.getZ();
    	double yaw = loc.getYaw();
    	double pitch = loc.getPitch();
    	cfg.set(i + ".spawn.world", world);
    	cfg.set(i + ".spawn.x", x);
    	cfg.set(i + ".spawn.y", y);
    	cfg.set(i + ".spawn.z", z);
    	cfg.set(i + ".spawn.yaw", yaw);
    	cfg.set(i + ".spawn.pitch", pitch);
    	try {
			cfg.save(file);
		} catch (IOException e) {
			System.err.println("Der Spawn " + i + " konnte nicht gespeichert werden.");
			e.printStackTrace();
		}
    }
    public static void setHolo(Location loc, int i)
    {	
    	String world = loc.getWorld().getName();
    	double x = loc.getX();
    	double y = loc.getY();
    	double z = loc.getZ();
    	double yaw = loc.getYaw();
    	double pitch = loc.getPitch();
    	cfg.set(i + ".holo.world", world);
    	cfg.set(i + ".holo.x", x);
    	cfg.set(i + ".holo.y", y);
    	cfg.set(i + ".holo.z", z);
    	cfg.set(i + ".holo.yaw", yaw);
    	cfg.set(i + ".holo.pitch", pitch);
    	try {
			cfg.save(file);
		} catch (IOException e) {
			System.err.println("Das Hologram " + i + " konnte nicht gespeichert werden.");
			e.printStackTrace();
		}
    }
    /**
     * The rotation is stored with the position, and LoadBoxes reads it back through getRotate as
     * the paste angle.
     */
    public static void setPos(Location loc, int rotate,int i)
    {	
    	String world = loc.getWorld().getName();
    	double x = loc.getX();
    	double y = loc.getY();
    	double z = loc.getZ();
    	double yaw = loc.getYaw();
    	double pitch = loc.getPitch();
    	cfg.set(i + ".pos.world", world);
    	cfg.set(i + ".pos.x", x);
    	cfg.set(i + ".pos.y", y);
    	cfg.set(i + ".pos.z", z);
    	cfg.set(i + ".pos.yaw", yaw);
    	cfg.set(i + ".pos.pitch", pitch);
    	cfg.set(i + ".pos.rotate", rotate);
    	try {
			cfg.save(file);
		} catch (IOException e) {
			System.err.println("Die Position " + i + " konnte nicht gespeichert werden.");
			e.printStackTrace();
		}
    }
    /**
     * Only x, y and z are returned, as the WorldEdit paste origin; the stored yaw and pitch are
     * not read. An unset slot gives (0, 0, 0).
     */
    public static Vector getPos(int i)
    {
    	double x = cfg.getDouble(i + ".pos.x");
    	double y = cfg.getDouble(i + ".pos.y");
    	double z = cfg.getDouble(i + ".pos.z");
    	return new Vector(x,y,z);
    }
    public static int getRotate(int i)
    {
    	// An unset rotation reads as 0, so the schematic is pasted unturned.
    	return cfg.getInt(i + ".pos.rotate");
    }
}
