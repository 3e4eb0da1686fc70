/*
 * Handles the walkspeed and flyspeed commands for a player sender, and puts both speeds back when
 * a player quits. onCommand first turns away non-player senders with a console line. It then picks
 * a branch by command name and the matching permission, and then by argument count. One argument
 * changes the sender's own speed; two arguments name an online target and need the extra
 * ".another" permission. The word "default" sets walk speed to 0.2 or fly speed to 0.1, and any
 * other value must parse as a float from -1 to 1.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Fly implements CommandExecutor, Listener{

	/**
	 * A false return lets Bukkit show the command's usage text. That happens with no arguments,
	 * with more than two, without the base permission, or when the command name matches neither
	 * branch.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			System.out.println("this Command is only for Players.");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("walkspeed") && p.hasPermission("fc.walkspeed")) {
			if (args.length == 0) {
				return false;
			}
			
			if (args.length == 1) {
				// "default" is matched without regard to case, so "DEFAULT" also resets the speed.
				// It is tested before parsing, because Float.valueOf would throw on it.
				if (args[0].equalsIgnoreCase("default")) {
					p.setWalkSpeed(0.2f);
					p.sendMessage("§6Your walk speed is set to default");
					return true;
				}
				try {
					// Float.valueOf accepts forms such as "0.5", "5e-1" or "1f". Text like "fast"
					// throws NumberFormatException, which lands in the catch and leaves the speed
					// unchanged.
					float value = Float.valueOf(args[0]);
					// Values above 1 or below -1 are rejected with no change. Any other parsed value
					// is passed to setWalkSpeed as it is.
					if (value > 1 || value < -1) {
						p.sendMessage("Too high speed. Maximum 1.0");
						return true;
					} else {
						p.setWalkSpeed(value);
						p.sendMessage("§6Your walk speed is set to " + value);
					}
				} catch(NumberFormatException e) {
					p.sendMessage("§4Unknown Numberformat. Use 1.0, 0.3 ...");
				}
				return true;
			}
			
			if (args.length == 2) {
				if (p.hasPermission("fc.walkspeed.another")) {
					// Looks up an online player by name and returns null when none is found, which
					// selects the "not online" reply.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target != null) {
						if (args[1].equalsIgnoreCase("default")) {
							target.setWalkSpeed(0.2f);
							target.sendMessage("§6Your walk speed is set default by " + ChatColor.BLUE + p.getName() );
							return true;
						}
						try {
							// The value comes from args[1], since args[0] is the player name. The
							// range check runs before the target is touched: "1.5" only tells the
							// sender it is too high, while "-0.5" is applied to the target as it
							// is.
							float value = Float.valueOf(args[1]);
							if (value > 1 || value < -1) {
								p.sendMessage("§4Too high speed. Maximum 1.0");
								return true;
							} else {
								target.setWalkSpeed(value);
								target.sendMessage("§6Your walk speed is set to " + value + " by " + ChatColor.BLUE + p.getName() );
							}
						} catch(NumberFormatException e) {
							p.sendMessage("Unknown Numberformat. Use 1.0, 0.3, 12.0432, 9.209 ...");
						}
						return true;
					} else {
						p.sendMessage("§2The player " + args[0] + " is not online.");
						return true;
					}
				} else {
					// With no return here, control leaves this block. The flyspeed test then fails
					// on the command name, and the method returns false at its end.
					p.sendMessage("§4You dont have The Permission!.");
				}
			}
		}

		// Same structure as the walkspeed branch, using setFlySpeed, the fc.flyspeed permissions
		// and 0.1 as the default.
		if (cmd.getName().equalsIgnoreCase("flyspeed") && p.hasPermission("fc.flyspeed")) {
			if (args.length == 0) {
				return false;
			}
			
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("default")) {
					p.setFlySpeed(0.1f);
					p.sendMessage("§6Your fly speed is set to default");
					return true;
				}
				try {
					float value = Float.valueOf(args[0]);
					if (value > 1 || value < -1) {
						p.sendMessage("Too high speed. Maximum 1.0");
						return true;
					} else {
						p.setFlySpeed(value);
						p.sendMessage("§6Your fly speed is set to " + value);
					}
				} catch(NumberFormatException e) {
					p.sendMessage("Unknown Numberformat. Use 1.0, 0.3 ...");
				}
				return true;
			}
				
			if (args.length == 2) {
				if (p.hasPermission("fc.flyspeed.another")) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target != null) {
						if (args[1].equalsIgnoreCase("default")) {
							target.setFlySpeed(0.1f);
							target.sendMessage("§6Your fly speed is set to default by " + ChatColor.BLUE + p.getName() );
							return true;
						}
						try {
							float value = Float.valueOf(args[1]);
							if (value > 1 || value < -1) {
								p.sendMessage("§4Too high speed. Maximum 1.0");
								return true;
							} else {
								target.setFlySpeed(value);
								target.sendMessage("§6Your fly speed is set to " + value + " by " + ChatColor.BLUE + p.getName() );
							}
						} catch(NumberFormatException e) {
							p.sendMessage("§4Unknown Numberformat. Use 1.0, 0.3, 12.0432, 9.209 ...");
						}
						return true;
					} else {
						p.sendMessage("§4The player " + args[0] + " is not online.");
						return true;
					}
				} else {
					p.sendMessage("§4You dont have The Permission!.");
					// Here the denial returns false at once, so the usage text follows the
					// permission message.
					return false;
				}
			}
				
			return false;
		}
		return false;
	}

	@EventHandler
	public void onPlayerQuitEvent(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// restore the default speeds when the player leaves
		p.setWalkSpeed(0.2f);
		p.setFlySpeed(0.1f);
	}
}
