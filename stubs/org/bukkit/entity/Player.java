// Stand-in for the Bukkit API interface org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.conversations.Conversable;

public interface Player extends HumanEntity, Conversable {
	String getDisplayName();

	boolean isSprinting();

	boolean isOnline();

	void updateInventory();

	float getExp();

	void setExp(float exp);

	int getLevel();

	void setLevel(int level);

	int getExpToLevel();
}
