// Stand-in for the core library's attribute registry: the 30 attributes in position order.
package ru.asl.modules.attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttrManager {

	private final Map<String, BasicAttr> registered = new LinkedHashMap<>();

	public AttrManager() {
		for (String key : new String[] { "MAX_HEALTH", "HEALTH_REGEN", "MAX_HUNGER", "MANA", "MANA_REGEN", "EXP_BONUS", "SPEED",
				"PVP_DAMAGE_MODIFIER", "PVE_DAMAGE_MODIFIER", "PVP_DEFENCE_MODIFIER", "PVE_DEFENCE_MODIFIER", "PHYSICAL_DAMAGE",
				"RANGED_DAMAGE", "FIST_DAMAGE", "MAGICAL_DAMAGE", "SPELL_POWER", "PHYSICAL_DEFENCE", "PROJECTILE_DEFENCE",
				"MAGICAL_DEFENCE", "SPELL_RESIST", "CRITICAL_CHANCE", "CRITICAL_DAMAGE", "ABSORB", "BLOCKING", "DODGE", "KNOCKBACK",
				"REFLECT", "LIFESTEAL", "STUN", "ROOT" }) {
			// Weapon damage is a min-max range; everything else is one number.
			boolean range = key.endsWith("_DAMAGE") && !key.equals("CRITICAL_DAMAGE");
			double base = key.equals("MAX_HEALTH") ? 20 : key.endsWith("_MODIFIER") ? 100
					: key.equals("CRITICAL_DAMAGE") ? 150 : key.equals("FIST_DAMAGE") ? 1 : 0;
			registered.put(key, new BasicAttr(key, range ? AttrType.RANGE : AttrType.SINGLE, registered.size(), base, base));
		}
	}

	public BasicAttr getByKey(String key) {
		return registered.get(key);
	}

	public List<BasicAttr> getRegistered() {
		return new ArrayList<>(registered.values());
	}
}
