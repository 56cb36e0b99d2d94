// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	Map<Enchantment, Integer> getEnchants();

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	boolean removeEnchant(Enchantment ench);

	void addItemFlags(ItemFlag... flags);

	boolean isUnbreakable();

	void setUnbreakable(boolean unbreakable);

	void setCustomModelData(Integer data);

	PersistentDataContainer getPersistentDataContainer();

	Map<String, Object> serialize();

	ItemMeta clone();
}
