// Stand-in for the Bukkit API interface org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
	EntityType getType();

	UUID getUniqueId();

	Location getLocation();

	void setVelocity(Vector velocity);

	boolean isOnGround();
}
