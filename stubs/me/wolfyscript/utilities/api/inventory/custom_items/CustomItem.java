// Stand-in for the CustomCrafting/WolfyUtilities class CustomItem: an item stack (null allowed) that create() copies.
package me.wolfyscript.utilities.api.inventory.custom_items;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CustomItem {
	private final ItemStack itemStack;

	public CustomItem(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public int getAmount() {
		return itemStack == null ? 0 : itemStack.getAmount();
	}

	public ItemStack create() {
		if (itemStack == null) return new ItemStack(Material.AIR);
		ItemStack stack = itemStack.clone();
		stack.setAmount(getAmount());
		return stack;
	}
}
