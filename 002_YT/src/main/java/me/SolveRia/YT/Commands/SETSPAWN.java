package me.SolveRia.YT.Commands;

import me.SolveRia.YT.Methoden.BoxFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SETSPAWN implements CommandExecutor {

	/**
	 * Mit diesem Befehl kann der spawn gesetzt werden
	 * @param cs CommandSender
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
		if(player.hasPermission("box.set")) {
			if(args.length == 1) {
				try {
					int i = Integer.valueOf(args[0]);
					BoxFile.setSpawn(player.getLocation(), i);
				} catch (Exception ex) {
					player.sendMessage("\u00a7cDu musst eine Zahl angeben!");
				}
			}
		}
		return false;
	}

}
