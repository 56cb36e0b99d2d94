// Stand-in for the core library's combat event: one hit between two entities, with a damage listeners may change.
package ru.asl.api.bukkit.events;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;

public class CombatEvent extends Event implements Cancellable {

	private final Entity attacker, receiver;
	private final EntityDamageEvent.DamageCause cause;
	private double damage;
	private final CombatType type;
	private final boolean ranged;
	private boolean cancelled;

	public CombatEvent(Entity attacker, Entity receiver, EntityDamageEvent.DamageCause cause, double damage, CombatType type,
			boolean ranged, boolean cancelled) {
		this.attacker = attacker;
		this.receiver = receiver;
		this.cause = cause;
		this.damage = damage;
		this.type = type;
		this.ranged = ranged;
		this.cancelled = cancelled;
	}

	public Entity getAttacker() {
		return attacker;
	}

	public Entity getReceiver() {
		return receiver;
	}

	public EntityDamageEvent.DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	public CombatType getType() {
		return type;
	}

	public boolean isRanged() {
		return ranged;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
