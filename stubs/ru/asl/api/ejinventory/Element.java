// Stand-in for the core library's inventory element: an icon that can be placed and clicked.
package ru.asl.api.ejinventory;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface Element {

	ItemStack getIcon();

	void placeOn(Inventory inventory, int x, int y);

	void click(InventoryClickEvent e);
}
