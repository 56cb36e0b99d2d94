// Stand-in for the Bukkit API enum org.bukkit.event.inventory.InventoryAction.
package org.bukkit.event.inventory;

public enum InventoryAction {
	PICKUP_ALL, PICKUP_HALF
}
