package me.SolveRia.YT.Commands;

import me.SolveRia.YT.Methoden.BoxFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SETPOS implements CommandExecutor {

	/**
	 * Mit diesem Befehl kann die Position gesetzt werden, an der die Schematic eingefügt wird
	 * @param cs CommandSender
	 * @param cmd Befehl
	 * @param label Alias des Befehls
	 * @param args Argumente, [-> 1] ID einer Box, [-> 2] Drehung der Schematic
	 * @return false
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			cs.sendMessage("\u00a7cDiesen Befehl k\u00f6nnen nur Spieler ausf\u00fchren!");
			return false;
		}
		Player player = (Player) cs;
		if(player.hasPermission("box.set")) {
			if(args.length == 2) {
				try {
					int i = Integer.valueOf(args[0]);
					int rotate = Integer.valueOf(args[1]);
					BoxFile.setPos(player.getLocation(), rotate, i);
				} catch (Exception ex) {
					player.sendMessage("\u00a7cDu musst eine Zahl angeben!");
				}
			}
		}
		return false;
	}

}
