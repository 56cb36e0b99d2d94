// Stand-in for the Bukkit API class org.bukkit.inventory.InventoryView (a player's open top and bottom inventories).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract HumanEntity getPlayer();

	public abstract String getTitle();
}
