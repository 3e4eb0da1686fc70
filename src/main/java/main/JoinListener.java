package main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends the motd lines from the config to each player who joins.
 */
public class JoinListener implements Listener{

	private final Functionplus plugin;

	public JoinListener(Functionplus plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		for (String line : plugin.getConfig().getStringList("motd")) {
			e.getPlayer().sendMessage(line);
		}
	}
}
