// Stand-in for the core library's item meta helpers (texts are colourised).
package ru.asl.api.ejcore.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.asl.api.bukkit.message.EText;

public class BasicMetaAdapter {

	public static void setDisplayName(ItemStack stack, String name) {
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(EText.c(name));
		stack.setItemMeta(meta);
	}

	public static void addLore(ItemStack stack, String... lines) {
		ItemMeta meta = stack.getItemMeta();
		List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
		for (String line : lines)
			lore.add(EText.c(line));
		meta.setLore(lore);
		stack.setItemMeta(meta);
	}

	public static void addEnchant(ItemStack stack, Enchantment ench, int level, boolean ignoreLevelRestriction) {
		ItemMeta meta = stack.getItemMeta();
		meta.addEnchant(ench, level, ignoreLevelRestriction);
		stack.setItemMeta(meta);
	}
}
