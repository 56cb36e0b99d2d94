// Stand-in for the core library's enchantment names: the legacy name item files store and the vanilla key.
package ru.asl.api.bukkit.enchant;

import org.bukkit.enchantments.Enchantment;

public class EnchantAdapter {

	private final Enchantment enchantment;

	private EnchantAdapter(Enchantment enchantment) {
		this.enchantment = enchantment;
	}

	public static EnchantAdapter getByKey(Enchantment enchantment) {
		return new EnchantAdapter(enchantment);
	}

	public String getName() {
		return enchantment.getName();
	}

	public String getKeyName() {
		return enchantment.getKey().getKey();
	}
}
