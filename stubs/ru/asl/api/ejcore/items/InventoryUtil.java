// Stand-in for the core library's inventory helper.
package ru.asl.api.ejcore.items;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil {

	public static void addItem(ItemStack stack, Player player) {
		player.getInventory().addItem(stack);
	}
}
