// Stand-in for the Bukkit API interface org.bukkit.entity.Animals.
package org.bukkit.entity;

public interface Animals extends LivingEntity {
}
