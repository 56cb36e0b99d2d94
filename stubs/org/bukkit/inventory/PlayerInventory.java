// Stand-in for the Bukkit API interface org.bukkit.inventory.PlayerInventory (slots 0-35 storage, 36-39 boots to
// helmet, 40 off hand). Empty hands read as AIR stacks, empty armour slots as null.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	ItemStack getItemInOffHand();

	void setItemInOffHand(ItemStack item);

	ItemStack getHelmet();

	void setHelmet(ItemStack item);

	ItemStack getChestplate();

	void setChestplate(ItemStack item);

	ItemStack getLeggings();

	void setLeggings(ItemStack item);

	ItemStack getBoots();

	void setBoots(ItemStack item);

	@Override
	HumanEntity getHolder();
}
