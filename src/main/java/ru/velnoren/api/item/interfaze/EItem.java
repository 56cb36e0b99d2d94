/*
 * Contract for an item that builds a Bukkit ItemStack and exposes its settings, YAML file and key.
 */
package ru.velnoren.api.item.interfaze;

import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.value.StringSettings;
import ru.asl.api.ejcore.yaml.YAML;

public interface EItem {
	ItemStack toStack();
	StringSettings getSettings();
	YAML getFile();
	String getKey();
}
