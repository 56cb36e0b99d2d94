// Stand-in for the Bukkit API interface org.bukkit.entity.AbstractArrow.
package org.bukkit.entity;

public interface AbstractArrow extends Projectile {
}
