// Stand-in for the Bukkit API class org.bukkit.enchantments.Enchantment: the 1.16.5 enchantments with their legacy
// names, vanilla keys and maximum levels.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/**
 * Each constant carries a fixed maximum level and enters the lookup map as the class loads; in
 * Bukkit the server registers the enchantments and the constants defer to those.
 */
public abstract class Enchantment {
	private static final Map<String, Enchantment> byName = new LinkedHashMap<>();

	public static final Enchantment PROTECTION_ENVIRONMENTAL = of("PROTECTION_ENVIRONMENTAL", "protection", 4);
	public static final Enchantment PROTECTION_FIRE = of("PROTECTION_FIRE", "fire_protection", 4);
	public static final Enchantment PROTECTION_FALL = of("PROTECTION_FALL", "feather_falling", 4);
	public static final Enchantment PROTECTION_EXPLOSIONS = of("PROTECTION_EXPLOSIONS", "blast_protection", 4);
	public static final Enchantment PROTECTION_PROJECTILE = of("PROTECTION_PROJECTILE", "projectile_protection", 4);
	public static final Enchantment OXYGEN = of("OXYGEN", "respiration", 3);
	public static final Enchantment WATER_WORKER = of("WATER_WORKER", "aqua_affinity", 1);
	public static final Enchantment THORNS = of("THORNS", "thorns", 3);
	public static final Enchantment DEPTH_STRIDER = of("DEPTH_STRIDER", "depth_strider", 3);
	public static final Enchantment FROST_WALKER = of("FROST_WALKER", "frost_walker", 2);
	public static final Enchantment BINDING_CURSE = of("BINDING_CURSE", "binding_curse", 1);
	public static final Enchantment DAMAGE_ALL = of("DAMAGE_ALL", "sharpness", 5);
	public static final Enchantment DAMAGE_UNDEAD = of("DAMAGE_UNDEAD", "smite", 5);
	public static final Enchantment DAMAGE_ARTHROPODS = of("DAMAGE_ARTHROPODS", "bane_of_arthropods", 5);
	public static final Enchantment KNOCKBACK = of("KNOCKBACK", "knockback", 2);
	public static final Enchantment FIRE_ASPECT = of("FIRE_ASPECT", "fire_aspect", 2);
	public static final Enchantment LOOT_BONUS_MOBS = of("LOOT_BONUS_MOBS", "looting", 3);
	public static final Enchantment SWEEPING_EDGE = of("SWEEPING_EDGE", "sweeping", 3);
	public static final Enchantment DIG_SPEED = of("DIG_SPEED", "efficiency", 5);
	public static final Enchantment SILK_TOUCH = of("SILK_TOUCH", "silk_touch", 1);
	public static final Enchantment DURABILITY = of("DURABILITY", "unbreaking", 3);
	public static final Enchantment LOOT_BONUS_BLOCKS = of("LOOT_BONUS_BLOCKS", "fortune", 3);
	public static final Enchantment ARROW_DAMAGE = of("ARROW_DAMAGE", "power", 5);
	public static final Enchantment ARROW_KNOCKBACK = of("ARROW_KNOCKBACK", "punch", 2);
	public static final Enchantment ARROW_FIRE = of("ARROW_FIRE", "flame", 1);
	public static final Enchantment ARROW_INFINITE = of("ARROW_INFINITE", "infinity", 1);
	public static final Enchantment LUCK = of("LUCK", "luck_of_the_sea", 3);
	public static final Enchantment LURE = of("LURE", "lure", 3);
	public static final Enchantment LOYALTY = of("LOYALTY", "loyalty", 3);
	public static final Enchantment IMPALING = of("IMPALING", "impaling", 5);
	public static final Enchantment RIPTIDE = of("RIPTIDE", "riptide", 3);
	public static final Enchantment CHANNELING = of("CHANNELING", "channeling", 1);
	public static final Enchantment MULTISHOT = of("MULTISHOT", "multishot", 1);
	public static final Enchantment QUICK_CHARGE = of("QUICK_CHARGE", "quick_charge", 3);
	public static final Enchantment PIERCING = of("PIERCING", "piercing", 4);
	public static final Enchantment MENDING = of("MENDING", "mending", 1);
	public static final Enchantment VANISHING_CURSE = of("VANISHING_CURSE", "vanishing_curse", 1);
	public static final Enchantment SOUL_SPEED = of("SOUL_SPEED", "soul_speed", 3);

	private final NamespacedKey key;
	private final String name;
	private final int maxLevel;

	private Enchantment(String name, String key, int maxLevel) {
		this.key = NamespacedKey.minecraft(key);
		this.name = name;
		this.maxLevel = maxLevel;
	}

	private static Enchantment of(String name, String key, int maxLevel) {
		Enchantment e = new Enchantment(name, key, maxLevel) {
		};
		byName.put(name, e);
		return e;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public static Enchantment getByName(String name) {
		return name == null ? null : byName.get(name);
	}

	public static Enchantment getByKey(NamespacedKey key) {
		for (Enchantment e : byName.values())
			if (e.key.equals(key)) return e;
		return null;
	}

	public static Enchantment[] values() {
		// The array follows declaration order here, whereas Bukkit builds it from a hash map with
		// no set order.
		return byName.values().toArray(new Enchantment[0]);
	}

	@Override
	public String toString() {
		return "Enchantment[" + key + ", " + name + "]";
	}
}
