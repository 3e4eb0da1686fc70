// Stand-in for the Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
	private final String name;
	private final List<String> permissions;
	private final World world;
	public boolean op;
	public float walkSpeed = 0.2f, flySpeed = 0.1f;
	public double health = 20;
	public int foodLevel = 20;
	public Location location;

	public Player(String name, List<String> permissions, World world) {
		this.name = name;
		this.permissions = permissions;
		this.world = world;
		op = permissions.contains("op");
		location = world.getSpawnLocation();
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	/**
	 * This stub has no range check; Bukkit's setWalkSpeed and setFlySpeed throw
	 * IllegalArgumentException for a value below -1 or above 1.
	 */
	public void setWalkSpeed(float value) {
		walkSpeed = value;
	}

	public void setFlySpeed(float value) {
		flySpeed = value;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public String toString() {
		return name + ": walk " + walkSpeed + ", fly " + flySpeed + ", health " + health + ", food " + foodLevel
				+ ", op " + op + ", at " + location;
	}
}
