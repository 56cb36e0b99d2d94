// Stand-in for the Bukkit API enum org.bukkit.entity.EntityType (the types the stand-in server has).
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, COW, ARROW
}
