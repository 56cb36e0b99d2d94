// Stand-in for the Bukkit API class org.bukkit.event.entity.EntityShootBowEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
	private boolean cancelled;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile, float force) {
		// Bow, projectile and force are not kept, unlike in Bukkit.
		super(shooter);
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
