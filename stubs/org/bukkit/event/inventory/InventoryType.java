// Stand-in for the Bukkit API enum org.bukkit.event.inventory.InventoryType (only its SlotType is used).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST;

	public enum SlotType {
		CONTAINER
	}
}
