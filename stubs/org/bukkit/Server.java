// Stand-in for the Bukkit API interface org.bukkit.Server (the members the project uses).
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	String getBukkitVersion();
}
