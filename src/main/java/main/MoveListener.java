package main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * A player who would fall below the bottom of the world is sent to the world's spawn.
 */
public class MoveListener implements Listener{

	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		if (e.getTo().getY() < 0) {
			e.setTo(e.getPlayer().getWorld().getSpawnLocation());
		}
	}
}
