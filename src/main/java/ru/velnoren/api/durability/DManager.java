package ru.velnoren.api.durability;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

import ru.asl.api.ejcore.equip.EquipType;

/**
 * Wear of the items a player holds or wears, by the material's maximum durability.
 */
public class DManager {

	private static List<ItemStack> items(Player p, EquipType type) {
		PlayerInventory inv = p.getInventory();
		return type == EquipType.HAND ? Arrays.asList(inv.getItemInMainHand())
				: Arrays.asList(inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots());
	}

	/**
	 * "current/maximum" for each item of the type (HAND: the main hand).
	 */
	public static String getDurabilityString(Player p, EquipType type) {
		StringJoiner text = new StringJoiner(", ");
		for (ItemStack item : items(p, type)) {
			int max = item == null ? 0 : item.getType().getMaxDurability();
			text.add(max <= 0 ? "This item has no durability"
					: "Durability: " + (max - ((Damageable) item.getItemMeta()).getDamage()) + "/" + max);
		}
		return text.toString();
	}

	/**
	 * Wears the item by value unless it is unbreakable or has no durability. Worn to its maximum it
	 * breaks and leaves the player's slot (hands or armour) that holds it.
	 */
	public static void decreaseDurability(Player p, ItemStack item, int value) {
		int max = item == null ? 0 : item.getType().getMaxDurability();
		if (max <= 0) return;
		ItemMeta meta = item.getItemMeta();
		if (meta.isUnbreakable()) return;
		PlayerInventory inv = p.getInventory();
		ItemStack[] slots = {inv.getItemInMainHand(), inv.getItemInOffHand(), inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots()};
		int slot = -1;
		for (int i = 0; i < slots.length && slot < 0; i++) if (slots[i] == item) slot = i;
		for (int i = 0; i < slots.length && slot < 0; i++) if (item.equals(slots[i])) slot = i;
		int damage = ((Damageable) meta).getDamage() + value;
		ItemStack result = null;
		if (damage < max) {
			((Damageable) meta).setDamage(damage);
			item.setItemMeta(meta);
			result = item;
		}
		switch (slot) {
			case 0: inv.setItemInMainHand(result); break;
			case 1: inv.setItemInOffHand(result); break;
			case 2: inv.setHelmet(result); break;
			case 3: inv.setChestplate(result); break;
			case 4: inv.setLeggings(result); break;
			case 5: inv.setBoots(result); break;
		}
	}

	/**
	 * HAND wears the main-hand item, ARMOR_SET each armour piece.
	 */
	public static void decreaseDurability(Player p, EquipType type, int value) {
		for (ItemStack item : items(p, type))
			decreaseDurability(p, item, value);
	}

}
