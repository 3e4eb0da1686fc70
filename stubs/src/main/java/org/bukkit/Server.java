// Stand-in for a Minecraft server: loads the plugin that plugin.yml names and runs a console on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	public final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = JavaPlugin.load();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		server.plugin.onDisable();
	}

	public Player getPlayer(String name) {
		// Only an exact, case-sensitive name is found here; Bukkit's getPlayer also matches an
		// online player whose name starts with the given text, ignoring case.
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Runs one console line. */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
			case "join" -> {
				player = new Player(words[1], List.of(words).subList(2, words.length), world);
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			case "quit" -> {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(words[1]);
			}
			case "info" -> System.out.println(player);
			case "damage" -> {
				if (!pluginManager.callEvent(new EntityDamageEvent(player, DamageCause.valueOf(words[2]))).isCancelled()) {
					player.health -= Double.parseDouble(words[3]);
				}
			}
			case "move" -> {
				Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				player.location = pluginManager.callEvent(new PlayerMoveEvent(player, to)).getTo();
			}
			default -> {
				if (line.startsWith("/")) {
					command(console, words);
				} else {
					command(Objects.requireNonNull(players.get(words[0]), "no player " + words[0]), Arrays.copyOfRange(words, 1, words.length));
				}
			}
		}
	}

	private void command(CommandSender sender, String[] words) {
		PluginCommand command = plugin.getCommand(words[0].substring(1));
		if (command == null) {
			sender.sendMessage("Unknown command " + words[0]);
		} else {
			command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
