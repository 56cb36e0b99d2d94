// Stand-in for the core library's combat kinds.
package ru.asl.api.bukkit.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public enum CombatType {
	PLAYER_TO_PLAYER, PLAYER_TO_ENTITY, ENTITY_TO_PLAYER, ENTITY_TO_ENTITY;

	public static CombatType from(Entity receiver, Entity attacker) {
		if (attacker instanceof Player)
			return receiver instanceof Player ? PLAYER_TO_PLAYER : PLAYER_TO_ENTITY;
		return receiver instanceof Player ? ENTITY_TO_PLAYER : ENTITY_TO_ENTITY;
	}
}
