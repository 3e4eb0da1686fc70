/*
 * A plugin class that registers itself as its own event listener on enable. It handles the
 * walkspeed and flyspeed commands and the reset on quit with the same rules as Fly. A player
 * sender may set their own speed with one argument, or an online target's with two arguments and
 * the ".another" permission. "default" restores 0.2 walk or 0.1 fly, and other values must parse
 * as a float from -1 to 1. Player lookups go through this plugin's own getServer().
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyListener extends JavaPlugin implements Listener{

	@Override
	public void onEnable() {
		// Passing this as both the listener and the owning plugin makes onPlayerQuitEvent below
		// fire on every quit while the plugin is enabled.
		getServer().getPluginManager().registerEvents(this, this);
	}
	/**
	 * Nothing is undone here, so speeds set by the commands stay on players who are still online.
	 */
	public void onDisable() {
	}

	/**
	 * Returns true after every handled case, including bad numbers and offline targets. A false
	 * return, which makes Bukkit print the usage text, comes from no arguments, from more than
	 * two, from a missing base permission, or from a denied ".another" permission falling through
	 * to the end.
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
				// Tested before Float.valueOf, because "default" would otherwise be caught as a
				// number format error.
				if (args[0].equalsIgnoreCase("default")) {
					p.setWalkSpeed(0.2f);
					p.sendMessage("§6Your walk speed is set to default");
					return true;
				}
				try {
					float value = Float.valueOf(args[0]);
					// Values above 1 or below -1 are rejected with no change.
					if (value > 1 || value < -1) {
						p.sendMessage("Too high speed. Maximum 1.0");
						return true;
					} else {
						// Worked case: "0.4" parses to 0.4f, passes the check and is applied; "-1"
						// is also inside the range and is applied.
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
					// Returns null for a name with no online player, which selects the "not
					// online" reply below.
					Player target = getServer().getPlayer(args[0]);
					if (target != null) {
						if (args[1].equalsIgnoreCase("default")) {
							target.setWalkSpeed(0.2f);
							target.sendMessage("§6Your walk speed is set default by " + ChatColor.BLUE + p.getName() );
							return true;
						}
						try {
							// Parsing and the range check use args[1]. A rejected value is
							// reported only to the sender, and the target hears nothing.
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
					p.sendMessage("§4You dont have The Permission!.");
				}
			}
		}

		// Mirrors the walkspeed branch with setFlySpeed, the fc.flyspeed permissions and 0.1 as
		// the default.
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
					Player target = getServer().getPlayer(args[0]);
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
				}
			}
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
