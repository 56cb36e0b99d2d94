// Stand-in for the Bukkit API interface org.bukkit.entity.LivingEntity (with the health members of entity.Damageable).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	double getHealth();

	void setHealth(double health);

	@Deprecated
	double getMaxHealth();

	Player getKiller();
}
