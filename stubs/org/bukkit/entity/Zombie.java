// Stand-in for the Bukkit API interface org.bukkit.entity.Zombie.
package org.bukkit.entity;

public interface Zombie extends Monster {
}
