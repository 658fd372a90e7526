/*
 * Lets staff register box positions and lets players with "yt.box" occupy a box while other
 * players queue to visit them. /setbox stores a pending box id and hands out a player head, and
 * placing a skull then saves that spot through BoxFile. Right-clicking a registered skull either
 * seats a yt.box holder (setInBox, then startCD, then teleport and LoadBoxes.loadBox) or queues
 * anyone else through addTo. All state lives in public static maps, keyed by box id 1 to 19 or by
 * player, and BL shares them. startCD pulls the head of the queue in for 10 seconds, runs a
 * countdown hologram, then re-arms itself.
 */
package me.SolveRia.YT.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.SolveRia.YT.Main.Main;
import me.SolveRia.YT.Methoden.BoxFile;
import me.SolveRia.YT.Methoden.HoloAPI;
import me.SolveRia.YT.Methoden.LoadBoxes;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class SETBOX implements CommandExecutor, Listener {

	public SETBOX(Main plugin) {
		//Konstruktor
		this.plugin = plugin;
	}

	//Variablen
	public static HashMap<Player, Integer> id = new HashMap<>();
	/**
	 * Box id to its occupant; a null value means the box is free.
	 */
	public static HashMap<Integer, Player> box = new HashMap<>();
	/**
	 * Occupant to box id, the reverse of box, which BL uses to find the box being left.
	 */
	public static HashMap<Player, Integer> boxp = new HashMap<>();
	public static HashMap<Player, Integer> task = new HashMap<>();
	/**
	 * Every player waiting in any queue; addTo checks it so that a player sits in at most one
	 * queue.
	 */
	public static ArrayList<Player> boxplayer = new ArrayList<>();
	/**
	 * Position a player had before being teleported into a box, used to send them back.
	 */
	public static HashMap<Player, Location> location = new HashMap<>();
	public static HashMap<Player, Integer> countdown = new HashMap<>();
	/**
	 * Task id of the per-second hologram updater, kept per occupant.
	 */
	public static HashMap<Player, Integer> scountdown = new HashMap<>();
	public static HashMap<Integer, HoloAPI> holo = new HashMap<>();
	/**
	 * Seconds value shown on a box's hologram. addTo adds 9 per entry and pulling a visitor in
	 * adds 1, so one queued player starts the display at 10, and the updater lowers it by one each
	 * second.
	 */
	public static HashMap<Integer, Integer> size = new HashMap<>();
	/**
	 * Box id to its queue in join order; index 0 is the next visitor and stays in the list during
	 * their visit.
	 */
	public static Map<Integer, List<Player>> map = new HashMap<>();

	//Plugin-Instanz
	private Main plugin;

	public static int i3;

	/**
	 * Mit diesem Befehl kann der Spieler ein BoxFile erstellen
	 * @param cs Command sender
	 * @param cmd Befehl
	 * @param label Alias des Befehls
	 * @param args Argumente, [-> 1] ID einer Box
	 * @return false
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage("\u00a7cDiesen Befehl k\u00f6nnen nur Spieler ausf\u00fchren!");
			return false;
		}
		Player player = (Player) cs;
		// Without "box.set" or with any argument count other than one, the command does nothing.
		if(player.hasPermission("box.set") && args.length == 1) {
			try {
				// A non-numeric argument makes Integer.valueOf throw, and the catch below reports
				// it.
				final int i = Integer.valueOf(args[0]);
				// The range matches the 1 to 19 scan in onInteract.
				if(i < 1 || i > 19) {
					player.sendMessage("\u00a7cEs gibt nur die Boxen 1 bis 19!");
					return false;
				}
				player.sendMessage("\u00a7eDu setzt nun die Box "+i);
				giveBoxHead(player);
				id.put(player, i);
			} catch (Exception ex) {
				player.sendMessage("\u00a7cDu musst eine Zahl angeben!");
			}
		}
		return false;
	}

	/**
	 * Dieser Befehl ist dafür da damit ein Spieler einen Player Head bekommt wo er eine Box setzen kann.
	 * @param player Spieler
	 */
	public void giveBoxHead(Player player) {
		// Damage value 3 selects the player-head variant; once placed it becomes a Material.SKULL
		// block, which onPlace checks for.
		player.getInventory().addItem(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));
	}

	/**
	 * Mit diesem EventHandler kann ein BoxFile gespeichert werden
	 * @param event BlockPlaceEvent
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		if(event.getBlock().getType() == Material.SKULL) {
			// Any skull placed while an id is pending is saved, not only the given head; the id is
			// removed afterwards, so later skulls are not recorded.
			if(SETBOX.id.containsKey(player)) {
				BoxFile.setBox(event.getBlock().getLocation(), SETBOX.id.get(player));
				player.sendMessage("\u00a7aDu hast erfolgreich die Box "+id.get(player)+" gesetzt!");
				SETBOX.id.remove(player);
			}
		}
	}

	/**
	 * Dieser Eventhandler ist dafür damit der Spieler sich in eine Box begeben kann
	 * @param event PlayerInteractEvent
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		try {
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if(event.getClickedBlock().getType() == Material.SKULL) {
					// Compares the clicked block with the saved location of every id; unset boxes
					// return null from BoxFile.getBox, hence the null check.
					for(int i = 1; i < 20; i++) {
						if(BoxFile.getBox(i) != null && BoxFile.getBox(i).equals(event.getClickedBlock().getLocation())) {
							if(player.hasPermission("yt.box")) {
								if(box.get(i) == null) {
									// Keeps one player from occupying two boxes.
									if(!box.containsValue(player)) {
										Block b = event.getClickedBlock();
										Skull s = (Skull) b.getState();
										b.setType(Material.SKULL);
										b.setData((byte) 3);
										// Shows the occupant's head on the box; BL puts the
										// skeleton head back.
										s.setOwner(player.getName());
										s.update(true);
										// setInBox must run before startCD because the timer reads
										// map and size for this id; the location is saved before
										// the teleport so BL can return the player.
										setInBox(player, i);
										startCD(i, player);
										location.put(player, player.getLocation());
										player.teleport(BoxFile.getSpawn(i));
										LoadBoxes.loadBox(player, i);
										player.sendMessage("\u00a77Du bist nun in einer Box. Tippe \u00a7e/bl \u00a77um sie zu verlassen.");
									}
								} else {
									player.sendMessage("\u00a7cEs ist bereits jemand in dieser Box!");
								}
							} else {
								if(box.get(i) != null) {
									addTo(player, i);
								} else {
									player.sendMessage("\u00a7cDerzeit ist keiner in dieser Box!");
								}
							}
						}
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Diese Methode startet den Countdown, der den nächsten Spieler aus der Warteschlange in die Box holt
	 * @param i int ID der Box
	 * @param player Youtuber in der Box
	 */
	private void startCD(final int i, final Player player) {
		// Repeats every 20 ticks, about once a second, and the task id is stored under the
		// occupant so BL can cancel it.
		countdown.put(player, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

			@Override
			public void run() {
				try {
					// With an empty queue this tick does nothing and polling continues.
					if(map.get(i).size() != 0) {
						final Player p = map.get(i).get(0);
						size.put(i, size.get(i)+1);
						location.put(p, p.getLocation());
						p.teleport(BoxFile.getSpawn(i));
						p.sendMessage("\u00a77Du bist mit dem Youtuber \u00a7e"+box.get(i).getName()+" \u00a77in einer Box. Du hast 10 Sekunden Zeit.");
						// Polling stops while a visitor is inside and is restarted when the visit
						// ends.
						Bukkit.getScheduler().cancelTask(countdown.get(player));
						scountdown.put(player, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
							@Override
							public void run() {
								for(Player all : Bukkit.getOnlinePlayers()) {
									holo.get(i).destroy(all);
								}
								int hours = size.get(i) / 3600;
								// Worked example: size 75 gives hours 0, min 1, sec 15, shown as
								// "1m 15s"; hours are not displayed.
								int min = size.get(i) / 60 - (hours*60);
								int sec = size.get(i) - (min*60) - (hours*3600);
								holo.put(i, new HoloAPI(BoxFile.getHolo(i), Arrays.asList("\u00a77Derzeit in der Box:", "\u00a75"+player.getName(), "\u00a7e"+min+"m "+sec+"s")));
								for(Player all : Bukkit.getOnlinePlayers()) {
									holo.get(i).display(all);
								}
								size.put(i, size.get(i)-1);
							}
						}, 0, 20));
						// 200 ticks is 10 seconds, the visit length.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

							@Override
							public void run() {
								map.get(i).remove(p);
								boxplayer.remove(p);
								p.teleport(location.get(p));
								p.sendMessage("\u00a7cDeine Zeit ist abgelaufen!");
								size.put(i, size.get(i)+1);
								// If the box now has another occupant or none, the chain ends
								// without new polling.
								if(box.get(i) != player) {
									return;
								}
								startCD(i, player);
								for(Player all : map.get(i)) {
									if(map.get(i).get(0) != all) {
										// Wait estimates skip index 0, who is pulled in next;
										// index 7 gives 70 seconds, shown as 1 minute and 10
										// seconds.
										int time = map.get(i).indexOf(all)*10;
										int hours = time / 3600;
										int min = time / 60 - (hours*60);
										int sec = time - (min*60) - (hours*3600);
										if(min == 0) {
											all.sendMessage("\u00a77Du musst noch \u00a7e"+sec+" Sekunden \u00a77warten!");
										} else {
											all.sendMessage("\u00a77Du musst noch \u00a7e"+min+" Minute/n und "+sec+" Sekunden \u00a77warten!");
										}
									}
								}
								Bukkit.getScheduler().cancelTask(scountdown.get(player));
								// With nobody left in the queue, a fixed "0 Sekunden" hologram
								// replaces the countdown.
								if(map.get(i).size() == 0) {
									for(Player all : Bukkit.getOnlinePlayers()) {
										holo.get(i).destroy(all);
									}
									holo.put(i, new HoloAPI(BoxFile.getHolo(i), Arrays.asList("\u00a77Derzeit in der Box:", "\u00a75"+box.get(i).getName(), "\u00a7e0 Sekunden")));
									for(Player all : Bukkit.getOnlinePlayers()) {
										holo.get(i).display(all);
									}
									return;
								}
							}
						}, 200);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}, 20, 20));
	}

	/**
	 * Diese Methode fügt den Spieler der Warteschlange hinzu
	 * @param player Spieler
	 * @param i int ID der Box
	 */
	private void addTo(Player player, int i) {
		// map.get(i) is set here because a box only counts as occupied after setInBox has created
		// its queue; repeated joins are ignored silently.
		if(!map.get(i).contains(player) && !boxplayer.contains(player)) {
			map.get(i).add(player);
			boxplayer.add(player);
			size.put(i, size.get(i)+9);
			player.sendMessage("\u00a7aDu bist der Warteschlange beigetreten!");
		}
	}

	/**
	 * Diese Methode setzt den Spieler in die Box
	 * @param player Spieler
	 * @param i ID der Box
	 */
	private void setInBox(Player player, int i) {
		box.put(i, player);
		boxp.put(player, i);
		// The box id is also stored in task.
		task.put(player, i);
		holo.put(i, new HoloAPI(BoxFile.getHolo(i), Arrays.asList("\u00a77Derzeit in der Box:", "\u00a75"+player.getName(), "\u00a7e0 Sekunden")));
		size.put(i, 0);
		for(Player all : Bukkit.getOnlinePlayers()) {
			holo.get(i).display(all);
		}
		// A new empty queue replaces any earlier list for this id.
		map.put(i, new ArrayList<>());
	}

	/**
	 * Sollte ein Spieler in der Box sein und quitten wird der Befehl /bl automatisch ausgeführt
	 * @param event PlayerQuitEvent
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		if(boxp.containsKey(event.getPlayer())) {
			// The full cleanup runs through BL, which only acts if the player still has "yt.box".
			event.getPlayer().performCommand("bl");
			event.getPlayer().teleport(location.get(event.getPlayer()));
		} else if(boxplayer.contains(event.getPlayer())){
			boxplayer.remove(event.getPlayer());
			for(List<Player> queue : map.values()) {
				queue.remove(event.getPlayer());
			}
			if(location.containsKey(event.getPlayer())) {
				event.getPlayer().teleport(location.get(event.getPlayer()));
			}
		}
	}

	/**
	 * Wenn dieser Spieler gekickt wird wird der Befehl /bl automatisch ausgeführt
	 * @param event PlayerKickEvent
	 */
	@EventHandler
	public void onKick(PlayerKickEvent event) {
		// Same handling as onQuit, applied when the player is kicked.
		if(boxp.containsKey(event.getPlayer())) {
			event.getPlayer().performCommand("bl");
			event.getPlayer().teleport(location.get(event.getPlayer()));
		} else if(boxplayer.contains(event.getPlayer())){
			boxplayer.remove(event.getPlayer());
			for(List<Player> queue : map.values()) {
				queue.remove(event.getPlayer());
			}
			if(location.containsKey(event.getPlayer())) {
				event.getPlayer().teleport(location.get(event.getPlayer()));
			}
		}
	}
}
