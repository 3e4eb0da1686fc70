/*
 * Plugin setup: on enable it attaches the adminset, flyspeed and walkspeed commands to their
 * executors. It registers the join, damage, move and Fly listeners and this class itself, and
 * writes the motd and heal defaults into the config. The heal command gets no executor here, so
 * Bukkit sends it to this class's onCommand. That method reads the "heal" value from the config
 * and uses it for both health and food level.
 */
package main;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Functionplus extends JavaPlugin implements Listener {

	public final Logger logger = Logger.getLogger("Minecraft");
	public static Functionplus plugin;
	
	@Override
	public void onEnable() {
		getLogger().info("Function+ v" + this.getDescription().getVersion() + " enable!" );
		
		getCommand("adminset").setExecutor(new Admin(this));
		// flyspeed and walkspeed each get their own Fly instance, and a third one is registered as
		// a listener. Fly has no fields, so all three act alike.
		getCommand("flyspeed").setExecutor(new Fly());
		getCommand("walkspeed").setExecutor(new Fly());
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JoinListener(this), this);
		pm.registerEvents(new DamageListener(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(new Fly(), this);
		
		getConfig().addDefault("motd", new String[] { "§6The Plugin is createt by Arlo!!", "§6lol"});
		getConfig().addDefault("heal", 20);
		// copyDefaults(true) lets saveConfig write any missing default keys to the file, while
		// keys already present keep their values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {
		System.out.println("Function+ v" + this.getDescription().getVersion() + " disabled!");
	}
	
		public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			if (cmd.getName().equalsIgnoreCase("heal")) {
				// Read before the sender check; with the default of 20, a healed player gets both
				// health and food level set to 20.
				int i = getConfig().getInt("heal");
				if (cs instanceof Player) {
					Player p = (Player) cs;
					if (args.length == 0) {
						if (p.hasPermission("fc.heal") == true) {
				            p.setHealth(i);
				            p.setFoodLevel(i);
							p.sendMessage(ChatColor.BLUE + "You was Healing");
						} else {
							p.sendMessage(ChatColor.RED + "You dont have the permission");
						}
					} else if(args.length == 1) {
						if (p.hasPermission("fc.heal.other") == true) {
							Player target = getServer().getPlayer(args[0]);
							if (target != null && target.isOnline() == true) {
					            target.setHealth(i);
					            target.setFoodLevel(i);
								target.sendMessage(ChatColor.BLUE + "you was Healing by " + ChatColor.GOLD + cs.getName());
						} else {
							p.sendMessage(ChatColor.RED + "The Player " + args[0] + " ist not Online");
						}
					} else {
							p.sendMessage(ChatColor.RED + "You dont have the permission");
					}
				}
			} else {
				// Console senders still get a true return below, so Bukkit shows no usage text.
				System.out.println("this Command is only for Players.");
			}
			return true;
		}
		return false; 
	}  
 
		/**
		 * Repeats the copyDefaults and saveConfig steps that onEnable already performs.
		 */
		private void loadConfig() {
		    FileConfiguration cfg = getConfig();
		 
		    cfg.options().copyDefaults(true);
		 
		    saveConfig();
		  }
	}
