// Stand-in for the core library's item helpers, with the item text form
// "MATERIAL:amount:data:model♥name♦lore♦lore♣enchant:level,enchant:level♠FLAG;FLAG;unbreakable".
package ru.asl.api.ejcore.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

import ru.asl.api.bukkit.message.EText;
import ru.asl.core.Core;

public class ItemStackUtil {

	public static ItemStack toStack(String str) {
		String flags = null, enchants = null, name = null;
		int i = str.indexOf('♠');
		if (i >= 0) {
			flags = str.substring(i + 1);
			str = str.substring(0, i);
		}
		i = str.indexOf('♣');
		if (i >= 0) {
			enchants = str.substring(i + 1);
			str = str.substring(0, i);
		}
		String[] lore = str.split("♦", -1);
		String head = lore[0];
		i = head.indexOf('♥');
		if (i >= 0) {
			name = head.substring(i + 1);
			head = head.substring(0, i);
		}
		String[] mat = head.split(":");
		ItemStack stack = new ItemStack(Core.getMaterialAdapter().attemptMaterial(mat[0]), mat.length > 1 ? Integer.parseInt(mat[1].trim()) : 1);
		ItemMeta meta = stack.getItemMeta();
		if (mat.length > 2 && Integer.parseInt(mat[2].trim()) != 0 && meta instanceof Damageable)
			((Damageable) meta).setDamage(Integer.parseInt(mat[2].trim()));
		if (mat.length > 3 && Integer.parseInt(mat[3].trim()) > 0)
			meta.setCustomModelData(Integer.parseInt(mat[3].trim()));
		if (name != null)
			meta.setDisplayName(EText.c(name));
		if (lore.length > 1) {
			List<String> lines = new ArrayList<>();
			for (int l = 1; l < lore.length; l++)
				lines.add(EText.c(lore[l]));
			meta.setLore(lines);
		}
		if (enchants != null)
			for (String ench : enchants.split(",")) {
				String[] e = ench.trim().split(":");
				if (e[0].isEmpty())
					continue;
				Enchantment en = Enchantment.getByKey(NamespacedKey.minecraft(e[0].toLowerCase(Locale.ROOT)));
				if (en == null)
					en = Enchantment.getByName(e[0].toUpperCase(Locale.ROOT));
				meta.addEnchant(en, e.length > 1 ? Integer.parseInt(e[1].trim()) : 1, true);
			}
		if (flags != null)
			for (String flag : flags.split(";")) {
				if (flag.trim().equalsIgnoreCase("unbreakable"))
					meta.setUnbreakable(true);
				else if (!flag.isBlank())
					meta.addItemFlags(ItemFlag.valueOf(flag.trim().toUpperCase(Locale.ROOT)));
			}
		stack.setItemMeta(meta);
		return stack;
	}

	public static void setFlags(ItemStack stack, ItemFlag... flags) {
		ItemMeta meta = stack.getItemMeta();
		meta.addItemFlags(flags);
		stack.setItemMeta(meta);
	}

	public static boolean validate(ItemStack stack, IStatus status) {
		switch (status) {
			case HAS_MATERIAL:
				return stack != null && !stack.getType().isAir();
		}
		return false;
	}

	public static String getDisplayName(ItemStack stack) {
		return stack.hasItemMeta() && stack.getItemMeta().hasDisplayName() ? stack.getItemMeta().getDisplayName() : stack.getType().name();
	}

	public static void setUnbreakable(ItemStack stack, boolean unbreakable) {
		ItemMeta meta = stack.getItemMeta();
		meta.setUnbreakable(unbreakable);
		stack.setItemMeta(meta);
	}
}
