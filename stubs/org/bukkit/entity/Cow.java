// Stand-in for the Bukkit API interface org.bukkit.entity.Cow.
package org.bukkit.entity;

public interface Cow extends Animals {
}
