/*
 * Stand-in für Bukkit (kein Code von Bukkit): gibt jedes Ereignis an die @EventHandler-Methoden
 * weiter, die seine Sorte nehmen.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Host: ein Fehler eines Listeners wird gemeldet, nicht weitergereicht.
	 */
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
						(e.getCause() == null ? e : e.getCause()).printStackTrace();
					}
				}
			}
		}
	}
}
