package me.SolveRia.YT.Commands;

import me.SolveRia.YT.Methoden.BoxFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Setup command /yt with subcommands setbox, setspawn, setpos and setholo.
 */
public class YT implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)){	//Konsole oder Befehlsblock
			cs.sendMessage("§cDiesen Befehl können nur Spieler ausführen!");
			return false;
		}
		// The sender must be a Player for this cast.
		Player p = (Player) cs;	//Spieler wird gespeichert
		// Without box.set or without arguments, only the help is shown.
		if(p.hasPermission("box.set") && args.length > 0){	//ohne Argument wird die Hilfe angezeigt
			if(args[0].equalsIgnoreCase("setbox")){	//wenn das 1. Argument setbox heisst
				if(args.length == 2){	//Arguments abfrage
					try {
						int i = Integer.valueOf(args[1]);	//speichert die Eingabe der Zahl
						if(i < 1 || i > 19){	//19 Boxen sind möglich
							p.sendMessage("§cEs gibt nur die Boxen 1 bis 19!");
							return false;
						}
						p.sendMessage("§eDu setzt nun die Box "+i);	//Nachricht an den Spieler
						SETBOX.giveBoxHead(p);	//Methode wird beansprucht
						// The box is saved only once the player places the head, in
						// SETBOX.onPlace.
						SETBOX.id.put(p, i);	//der Spieler bekommt eine ID im Speicher je nach der Zahl zugeteilt
					} catch (Exception e) {
						p.sendMessage("§cDu musst eine Zahl angeben!");
					}
				}
			}else if(args[0].equalsIgnoreCase("setspawn")){	//wenn das 1. Argument setspawn heisst
				if(args.length == 2){	//Argumentabfrage
					try {
						int i = Integer.valueOf(args[1]);	//speichert die Eingabe der Zahl
						BoxFile.setSpawn(p.getLocation(), i);	//Methode wird beansprucht, Wo ID und Location gespeichert werden
						p.sendMessage("§aDu hast den Spawn gesetzt!");
					} catch (Exception e) {
						p.sendMessage("§cDu musst eine Zahl angeben!");
					}
				}
			}else if(args[0].equalsIgnoreCase("setpos")){
				if(args.length == 3){
					try {
						int i = Integer.valueOf(args[1]);	//speichert die 1. Eingabe (Zahl)
						int j = Integer.valueOf(args[2]);	//speichert die 2. Eingabe (Zahl)
						// The second argument is passed before the box number; this order must
						// match BoxFile.setPos.
						BoxFile.setPos(p.getLocation(), j, i);	//Methode wird beansprucht, Wo ID und Location gespeichert werden
						p.sendMessage("§aDu hast die Position gesetzt!");
					} catch (Exception e) {
						p.sendMessage("§c/yt setpos <Box-Nummer> <Rotate>");
					}
				}else{
					p.sendMessage("§c/yt setpos <Box-Nummer> <Rotate>");
				}
			}else if(args[0].equalsIgnoreCase("setholo")){
				if(args.length == 2){
					try {
						int i = Integer.valueOf(args[1]);
						BoxFile.setHolo(p.getLocation(), i);
						p.sendMessage("§aDu hast das Hologram gesetzt!");
					} catch (Exception e) {
						p.sendMessage("§cDu musst eine Zahl angeben!");
					}
				}
			}else{
				p.sendMessage("§a-----[MyScreenBox]-----");
				p.sendMessage("§a/yt setbox <Nummer>");
				p.sendMessage("§a/yt setpos <Nummer> <Rotate>");
				p.sendMessage("§a/yt setspawn <Nummer>");
				p.sendMessage("§a/yt setholo <Nummer>");
			}
		}else{
			p.sendMessage("§a-----[MyScreenBox]-----");
			p.sendMessage("§a/yt setbox <Nummer>");
			p.sendMessage("§a/yt setpos <Nummer> <Rotate>");
			p.sendMessage("§a/yt setspawn <Nummer>");
			p.sendMessage("§a/yt setholo <Nummer>");
		}
		// Returning false lets Bukkit also print the usage from the command definition.
		return false;
	}

}
