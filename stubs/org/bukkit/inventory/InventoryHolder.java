// Stand-in for the Bukkit API interface org.bukkit.inventory.InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
