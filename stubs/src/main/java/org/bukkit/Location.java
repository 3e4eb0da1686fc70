// Stand-in for the Bukkit API: a place in the one world.
package org.bukkit;

public record Location(double x, double y, double z) {
	public double getY() {
		return y;
	}
}
