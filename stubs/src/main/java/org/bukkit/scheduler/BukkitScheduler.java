/*
 * Stand-in für Bukkit (kein Code von Bukkit): Aufgaben nach Server-Ticks (20 je Sekunde); der Host
 * lässt die Ticks mit tick() laufen.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		Runnable runnable;
		long next;
		long period;
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private long currentTick;
	private int nextId = 1;

	/**
	 * @param delay Ticks bis zum ersten Lauf, frühestens im nächsten Tick
	 * @param period Ticks zwischen zwei Läufen; 0 oder weniger: nur ein Lauf
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = currentTick + Math.max(delay, 1);
		task.period = period;
		tasks.put(nextId, task);
		return nextId++;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/**
	 * Host: ein Tick; die fälligen Aufgaben laufen in der Reihenfolge, in der sie geplant wurden.
	 */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task == null || task.next != currentTick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				System.err.println("Task #" + id + " generated an exception");
				e.printStackTrace();
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				tasks.remove(id);
			}
		}
	}
}
