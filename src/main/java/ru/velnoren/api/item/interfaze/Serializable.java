/*
 * Contract for turning an ItemStack into a string-keyed map and rebuilding one from such a map.
 */
package ru.velnoren.api.item.interfaze;

import java.util.Map;

import org.bukkit.inventory.ItemStack;

public interface Serializable {

	Map<String, Object> serialize(ItemStack item);
	ItemStack deserialize(Map<String, Object> values);
}
