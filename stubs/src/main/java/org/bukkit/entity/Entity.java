// Stand-in for the Bukkit API: anything in the world that can take damage.
package org.bukkit.entity;

public interface Entity {
}
