// Stand-in for the Bukkit API interface org.bukkit.inventory.Inventory. Empty slots read null; setItem stores a copy
// and getItem returns the stored stack itself (a live mirror, as on a real server).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;

public interface Inventory {
	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	int firstEmpty();

	void clear();

	InventoryHolder getHolder();

	List<HumanEntity> getViewers();
}
