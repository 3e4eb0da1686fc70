/*
 * Cancels fall damage when the damaged entity is a player, so that player's health stays
 * unchanged. Other causes, and damage to any non-player entity, go ahead as usual.
 */
package main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

/**
 * Players take no fall damage.
 */
public class DamageListener implements Listener{

	@EventHandler
	public void onEntityDamageEvent(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player && e.getCause() == DamageCause.FALL) {
			e.setCancelled(true);
		}
	}
}
