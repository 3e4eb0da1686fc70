// Stand-in for the Bukkit API: the one world, with its spawn.
package org.bukkit;

public class World {
	public Location getSpawnLocation() {
		return new Location(0, 64, 0);
	}
}
