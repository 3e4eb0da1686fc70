/*
 * Makes the player named by the one argument an operator, but only for a sender holding
 * fc.adminset. The sender and the target each get a confirmation message.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the adminset command: the named online player becomes an operator.
 */
public class Admin implements CommandExecutor{

	private final Functionplus plugin;

	public Admin(Functionplus plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("fc.adminset")) {
			sender.sendMessage("§4You dont have The Permission!.");
			return true;
		}
		if (args.length != 1) {
			// Returning false makes the command send its usage line, as the test shows for
			// /adminset with no name.
			return false;
		}
		Player target = plugin.getServer().getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage("§4The player " + args[0] + " is not online.");
			return true;
		}
		target.setOp(true);
		target.sendMessage("§6You are now admin by " + ChatColor.BLUE + sender.getName());
		sender.sendMessage("§6" + target.getName() + " is now admin");
		return true;
	}
}
