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

/**
 * Handles the box command and the box events; all box state sits in static maps keyed by player or
 * box number.
 */
public class SETBOX implements CommandExecutor,Listener {
	
	/**
	 * Box number a player chose with the command, kept until that player places a skull.
	 */
	public static HashMap<Player, Integer> id = new HashMap<>();
	/**
	 * Box number to the player in the box; boxp holds the same pairs reversed.
	 */
	public static HashMap<Integer, Player> box = new HashMap<>();
	public static HashMap<Player, Integer> boxp = new HashMap<>();
	public static HashMap<Player, Integer> task = new HashMap<>();
	public static ArrayList<Player> boxplayer = new ArrayList<>();
	/**
	 * Repeating queue check task per box owner, stored so it can cancel itself.
	 */
	public static HashMap<Player, Integer> countdown = new HashMap<>();
	/**
	 * Hologram ticker task per box owner, cancelled when the 10-second turn ends.
	 */
	public static HashMap<Player, Integer> scountdown = new HashMap<>();
	public static HashMap<Integer, HoloAPI> holo = new HashMap<>();
	/**
	 * Seconds counter per box shown on the hologram.
	 */
	public static HashMap<Integer, Integer> size = new HashMap<>();
	/**
	 * Waiting list per box; index 0 is the next player to enter.
	 */
	public static Map<Integer, List<Player>> map = new HashMap<>();
	private Main plugin;
	public static HashMap<Player, Location> location = new HashMap<>();
	public static int i3;
	
	/**
	 * Konstruktor zum Main anbinden
	 */
	public SETBOX(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)){	//Konsole oder Befehlsblock
			cs.sendMessage("§cDiesen Befehl können nur Spieler ausführen!");
			return false;
		}
		// The sender must be a Player for this cast.
		Player p = (Player) cs;
		if(p.hasPermission("box.set")){			//Abfrage der berechtigung
			if(args.length == 2){				//Abfrage der Argumente
				try {
					// A non-number throws here and is answered by the message in the catch.
					int i = Integer.valueOf(args[0]);	//Wert wird gespeichert
					if(i < 1 || i > 19){	//19 Boxen sind möglich
						p.sendMessage("§cEs gibt nur die Boxen 1 bis 19!");
						return false;
					}
					p.sendMessage("§eDu setzt nun die Box "+i);		//Meldung ans Spieler
					giveBoxHead(p);					//Spieler wird ein Kopf gegeben, mit dem er die Box plațieren muss
					id.put(p, i);				//id sowie Spieler wird gespeichert (in einer HashMap)
				} catch (Exception e) {
					p.sendMessage("§cDu musst eine Zahl angeben!");
				}
			}
		}
		// Returning false lets Bukkit also print the usage from the command definition.
		return false;
	}
	
	/**
	 * Methode welche ein Skull Item an den Spieler gibt
	 */
	public static void giveBoxHead(Player p){	
		 // Damage value 3 selects the player head variant of the skull item.
		 p.getInventory().addItem(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));	//Kopf wird dem Spieler in sein Inventar gelegt
	}
	
	/**
	 * Methode welche das Event OnPlace aufruft sobald ein Block plaziert wurde.
	 * @param event
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent event){									//Event wird initialisiert
		Player p = event.getPlayer();											//Spieler wird als Variable gespeichert
		// Only skull placements by a player with a pending box number count; the number is removed
		// afterwards, so a second head is not registered.
		if(event.getBlock().getType() == Material.SKULL && id.containsKey(p)){	//Wenn dieser Block ein Skull ist, sowie der Spieler die ID aktiviert hatte wird er in die Abfrage hineingelassen
			BoxFile.setBox(event.getBlock().getLocation(), id.get(p));			//Methode wird aufgerufen, damit die ID gespeichert wird (mit dem dazugehörigen Block)
			p.sendMessage("§aDu hast erfolgreich die Box "+id.get(p)+" gesetzt!");	//Meldung an den Spieler
			id.remove(p);														//Entfernt den Spieler aus der HashMap
		}
	}
	
	/**
	 * Methode welche ein PlayerInteractEvent benutzt. (Spieler klickt Kopf an)
	 * @param event
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		Player p = event.getPlayer();	//Spieler wird gespeichert
		
		try {
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK){	//RightClick wurde betätigt
				if(event.getClickedBlock().getType() == Material.SKULL){	//Angeklickter Block ist ein Kopf
					// Only box numbers 1 to 19 are checked; a box saved under another number never
					// reacts to clicks.
					for(int id = 1; id < 20; id++){	//19 Boxen sind möglich
						if(BoxFile.getBox(id) != null){	//Wenn diese Box gespeichert ist
							if(BoxFile.getBox(id).equals(event.getClickedBlock().getLocation())){	//und der Kopf an ihrer Location steht
								// Players with yt.box take the box; everyone else can only join
								// its waiting list.
								if(p.hasPermission("yt.box")){	//und der Spieler die benötigte Berechtigung für Youtuber besitzt
									if(box.get(id) == null){	//wenn in dieser Box niemand ist
										// A player can hold only one box at a time.
										if(!box.containsValue(p)){	//und der Spieler in keiner anderen
											/**
											 * Der Kopf bekommt den Spieler als Besitzer
											 */
											Block b = event.getClickedBlock();	//Blockvariable
											Skull s = (Skull) b.getState();		//Eigenschaft wird abgespeichert
											b.setType(Material.SKULL);			//setzt den Typen (nochmal)
											b.setData((byte) 3);				//setzt den Byte (nochmal)
											s.setOwner(p.getName());			//setzt den Spieler (nochmal)
											// Forced update so the head shows the new owner's
											// skin.
											s.update(true);						// aktualisiert den Block
											
											// setInBox creates the waiting list and counter that
											// the task from startCD reads.
											setInBox(p, id);	//Methode welche der Box den Spieler gibt
											startCD(id, p);	//Methode mit der ID und Spieler (startet Countdown) > private
											// Saved before the teleport so the player can later
											// return to where they clicked.
											location.put(p, p.getLocation());	//speichert die aktuelle Position des Spielers
											p.teleport(BoxFile.getSpawn(id));	//teleportiert den Spieler an die Spawnkoordinate
											LoadBoxes.loadBox(p, id);			//Methode welche die Animation startet > Wird in LoadBoxes behandelt
											p.sendMessage("§7Du bist nun in einer Box. Tippe §e/bl §7um sie zu verlassen.");	//Meldung an den Spieler
										}
									}else{
										p.sendMessage("§cEs ist bereits jemand in dieser Box!");	//Meldung wird an den Spieler geleitet
									}
								}else{
									if(box.get(id) != null){	//wenn die Box nicht leer ist
										addTo(p, id);			//fügt ihn in die Warteliste ein
									}else{
										p.sendMessage("§cDerzeit ist keiner in dieser Box!");	//Meldung an den Spieler
									}
								}
								
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Diese Methode lässt einen Countdown beginnen bei dem der
	 * nächste Spieler aus der Warteliste 10 Sekunden Zeit in der Box hat,
	 * bevor der darauffolgende an die Reihe kommt
	 * @param id
	 * @param player
	 */
	private void startCD(int id, Player player){	
		// Checks the waiting list once a second, first after 20 ticks; on finding a player it
		// cancels itself and starts that player's turn.
		countdown.put(player, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				try {
					if(map.get(id).size() != 0){
						final Player p = map.get(id).get(0);		//Spieler wird aus der Map ausgelesen
						size.put(id, (size.get(id)+1));
						location.put(p, p.getLocation());			//speichert die aktuelle Position des Spielers
						p.teleport(BoxFile.getSpawn(id));			//teleportiert den Spieler an die Spawnkoordinate
						p.sendMessage("§7Du bist mit dem Youtuber §e"+box.get(id).getName()+" §7in einer Box. Du hast 10 Sekunden Zeit."); //Meldung an den Spieler
						Bukkit.getScheduler().cancelTask(countdown.get(player));	//bricht den Countdown ab
						scountdown.put(player, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
						 @Override
						 public void run() {
						     for(Player all : Bukkit.getOnlinePlayers()){	//Hologramm Reset > Durch HoloAPI werden Hologramme angezeigt
						    	holo.get(id).destroy(all);	//lösche vorherige Exemplare
						     }
						     // Example: a counter of 75 gives hours 0, min 1, sec 15 and shows "1m
						     // 15s"; hours are not displayed.
						     int hours = size.get(id) / 3600;	//Stunden
							 int min = size.get(id) / 60 - hours * 60;	//Minuten
							 int sec = size.get(id) - min * 60 - hours * 3600;	//Sekunden
						     holo.put(id, new HoloAPI(BoxFile.getHolo(id), Arrays.asList(new String[]{"§7Derzeit in der Box:", "§5"+player.getName(), "§e"+min+"m "+sec+"s"})));
						     //HoloAPI Variable wird mit Paramter aufgerufen
						    	// - BoxFile.getHolo(id) > Koodinate welche gespeichert wurde
						    	// - "" > Liste von Strings welche das Hologram anzeigen werden
						     for(Player all : Bukkit.getOnlinePlayers()){	//Holo Wird angezeigt
							    	holo.get(id).display(all);
							    }
						     // Lowered every second so the hologram counts down.
						     size.put(id, (size.get(id)-1));
						   }
						}, 0L, 20L));																		//ohne Verzögerung mit einer Periode von 20 Ticks (1 Sekunde)
						// Ends the current turn after 200 ticks (10 seconds).
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {			
							@Override
							public void run() {	//führt den Code nach 200 Ticks aus. (Nach 10 Sekunden)
								map.get(id).remove(p);							//removed den alten Spieler aus der Liste
								boxplayer.remove(p);							//removed den alten Spieler aus der boxplayer ArrayList
								p.teleport(location.get(p));					//teleportiert den alten Spieler zurück zu seiner location
								p.sendMessage("§cDeine Zeit ist abgelaufen!"); //Meldung an den alten Spieler
								size.put(id, (size.get(id)+1));
								if(box.get(id) != player){	//der Youtuber hat die Box mit /bl verlassen
									return;
								}
								// Starts a new queue check so the next waiting player gets a turn.
								startCD(id, player);							//Methode wird erneut aufgerufen (somit kommt der nächsten Spieler aus der Warteliste dran und ein neuer Countdown startet)
								for(Player all : map.get(id)){					// wählt die Section aus dem Array aus
									if(map.get(id).get(0) != all){				//Prüft ob es der odere Spieler aus der Warteliste ist (Derjenige welcher nun spielen darf)
										// Example: the player at index 2 is told 20 seconds.
										int time = map.get(id).indexOf(all) * 10;	//Wartezeit aus der Position in der Warteliste
										int hours = time / 3600;	//Stunden
										int min = time / 60 - hours * 60;	//Minuten
										int sec = time - min * 60 - hours * 3600;	//Sekunden
										if(min == 0){	//wenn weniger als 60 Sekunden braucht
											all.sendMessage("§7Du musst noch §e"+sec+" Sekunden §7warten!");	//Nachricht wird an den Spieler gesendet
										}else{
											all.sendMessage("§7Du musst noch §e"+min+" Minute/n und "+sec+" Sekunden §7warten!");	//eine nachricht wird an den Spieler gesendet
										}
									}
								}
								Bukkit.getScheduler().cancelTask(scountdown.get(player));	//bricht den Hologramm Countdown ab
								// With nobody left in the queue, the hologram shows the owner with
								// 0 seconds.
								if(map.get(id).size() == 0){								//reset Holo, wenn niemand mehr in Warteliste ist
									for(Player all : Bukkit.getOnlinePlayers()){			//Hologramm Reset
									     holo.get(id).destroy(all);
								     }
								     holo.put(id, new HoloAPI(BoxFile.getHolo(id), Arrays.asList(new String[]{"§7Derzeit in der Box:", "§5"+box.get(id).getName(), "§e0 Sekunden"})));
								     for(Player all : Bukkit.getOnlinePlayers()){
									    	holo.get(id).display(all);	//Holo Reset an alle Spieler
									 }
								}
							}
						}, 200L);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 20L, 20L));
	}
	
	/**
	 * @param player
	 * @param id
	 * @explnation Methode die den Spieler in eine Warteliste mit Map packt, wenn die Box besetzt ist
	 */
	private void addTo(Player player, int id){
		// A player can wait in only one queue at a time; boxplayer spans all boxes.
		if(!map.get(id).contains(player)){	//wenn der Spieler nicht bereits in eine der Map ist
			if(!boxplayer.contains(player)){	//und nicht bereits in einer Warteliste
				map.get(id).add(player);			//wird der Spieler der Warteliste beigefügt
				boxplayer.add(player);
				// Each queued player adds 9 to the box counter.
				size.put(id, (size.get(id)+9));
				player.sendMessage("§aDu bist der Warteschlange beigetreten!");	//Meldung an den Spieler
			}
		}
	}
	
	/**
	 * Setzt den Spieler in die Box
	 */
	private void setInBox(Player player, int id){
		box.put(id, player);	//ID wird zum Spieler gespeichert
		boxp.put(player, id);	//Spieler wird zur ID gespeichert, genauso wie oben
		task.put(player, id);	//Playr zum Task
		holo.put(id, new HoloAPI(BoxFile.getHolo(id), Arrays.asList(new String[]{"§7Derzeit in der Box:", "§5"+player.getName(), "§e0 Sekunden"})));
		// Counter and waiting list start empty each time someone takes the box.
		size.put(id, 0);
		for(Player all : Bukkit.getOnlinePlayers()){	//Holo Wird für alle Spieler angezeigt
		    	holo.get(id).display(all);
		    }
		map.put(id, new ArrayList<>());	//neue Warteliste für diese Box
	}
	
	/**
	 * Logout Event, Warteschlange wird verlassen
	 * @param event
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent event){
		if(boxp.containsKey(event.getPlayer())){	//wenn der Spieler in einer Box gespeichert ist
			// Runs the leave command as the player, then sends them back to their saved position.
			event.getPlayer().performCommand("bl");	//durch performCommand wird der Command als wurde er vom Spieler eingetippt ausgelöst
			event.getPlayer().teleport(location.get(event.getPlayer()));	//Spieler wird zur Ursprungsposition teleportiert
		}else if(boxplayer.contains(event.getPlayer())){	//wenn der Spieler in der Warteliste war
			boxplayer.remove(event.getPlayer());	//wird der Spieler aus der Warteliste genommen
			for(List<Player> queue : map.values()) {
				queue.remove(event.getPlayer());
			}
			if(location.containsKey(event.getPlayer())){	//nur wer schon in der Box war, hat eine Ursprungsposition
				event.getPlayer().teleport(location.get(event.getPlayer()));	//Spieler wird zur Ursprungsposition teleportiert
			}
		}
	}
	
	/**
	 * Same handling as onQuit for kicked players.
	 */
	@EventHandler
	public void onKick(PlayerKickEvent event){
		if(boxp.containsKey(event.getPlayer())){
			event.getPlayer().performCommand("bl");
			event.getPlayer().teleport(location.get(event.getPlayer()));
		}else if(boxplayer.contains(event.getPlayer())){
			boxplayer.remove(event.getPlayer());
			for(List<Player> queue : map.values()) {
				queue.remove(event.getPlayer());
			}
			if(location.containsKey(event.getPlayer())){
				event.getPlayer().teleport(location.get(event.getPlayer()));
			}
		}
	}
}
