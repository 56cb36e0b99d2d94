// Stand-in for the server's item meta behind org.bukkit.inventory.meta.ItemMeta (and Damageable) with its persistent
// data container; serialize() gives plain maps and lists in the keys a real server uses.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

class SimpleItemMeta implements Damageable {
	private String name;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;
	private Integer model;
	private int damage;
	private Data data = new Data();

	@Override
	public boolean hasDisplayName() {
		return name != null && !name.isEmpty();
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public void setDisplayName(String name) {
		this.name = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel())) return false;
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	@Override
	public boolean removeEnchant(Enchantment ench) {
		return enchants.remove(ench) != null;
	}

	@Override
	public void addItemFlags(ItemFlag... flags) {
		this.flags.addAll(List.of(flags));
	}

	@Override
	public boolean isUnbreakable() {
		return unbreakable;
	}

	@Override
	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	@Override
	public void setCustomModelData(Integer data) {
		model = data;
	}

	@Override
	public boolean hasDamage() {
		return damage > 0;
	}

	@Override
	public int getDamage() {
		return damage;
	}

	@Override
	public void setDamage(int damage) {
		this.damage = damage;
	}

	@Override
	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	@Override
	public SimpleItemMeta clone() {
		try {
			SimpleItemMeta m = (SimpleItemMeta) super.clone();
			m.setLore(lore);
			m.enchants = new LinkedHashMap<>(enchants);
			m.flags = EnumSet.copyOf(flags);
			m.data = new Data();
			m.data.values.putAll(data.values);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("meta-type", "UNSPECIFIC");
		if (hasDisplayName()) m.put("display-name", name);
		if (hasLore()) m.put("lore", new ArrayList<>(lore));
		if (model != null) m.put("custom-model-data", model);
		Map<String, Object> map = new LinkedHashMap<>();
		enchants.forEach((e, level) -> map.put(e.getName(), level));
		if (!map.isEmpty()) m.put("enchants", map);
		List<String> list = new ArrayList<>();
		flags.forEach(f -> list.add(f.name()));
		if (!list.isEmpty()) m.put("ItemFlags", list);
		if (unbreakable) m.put("Unbreakable", true);
		if (damage > 0) m.put("Damage", damage);
		Map<String, Object> values = new LinkedHashMap<>();
		data.values.forEach((k, v) -> values.put(k.toString(), v));
		if (!values.isEmpty()) m.put("PublicBukkitValues", values);
		return m;
	}

	static SimpleItemMeta deserialize(Map<?, ?> m) {
		SimpleItemMeta meta = new SimpleItemMeta();
		meta.name = (String) m.get("display-name");
		if (m.get("lore") != null) {
			meta.lore = new ArrayList<>();
			((Collection<?>) m.get("lore")).forEach(l -> meta.lore.add(String.valueOf(l)));
		}
		if (m.get("custom-model-data") != null) meta.model = ((Number) m.get("custom-model-data")).intValue();
		if (m.get("enchants") != null)
			((Map<?, ?>) m.get("enchants")).forEach((k, v) -> meta.enchants.put(Enchantment.getByName((String) k), ((Number) v).intValue()));
		if (m.get("ItemFlags") != null) ((Collection<?>) m.get("ItemFlags")).forEach(f -> meta.flags.add(ItemFlag.valueOf((String) f)));
		meta.unbreakable = Boolean.TRUE.equals(m.get("Unbreakable"));
		if (m.get("Damage") != null) meta.damage = ((Number) m.get("Damage")).intValue();
		if (m.get("PublicBukkitValues") != null) ((Map<?, ?>) m.get("PublicBukkitValues")).forEach((k, v) -> {
			String[] key = ((String) k).split(":", 2);
			meta.data.values.put(new NamespacedKey(key[0], key[1]), v);
		});
		return meta;
	}

	boolean isEmpty() {
		return serialize().size() == 1;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SimpleItemMeta && serialize().equals(((SimpleItemMeta) o).serialize());
	}

	@Override
	public int hashCode() {
		return serialize().hashCode();
	}

	@Override
	public String toString() {
		return "UNSPECIFIC_META:" + serialize();
	}

	private static class Data implements PersistentDataContainer {
		private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

		@Override
		public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
			// The value is stored exactly as given and the type is ignored. A null value is kept
			// as well. Bukkit's container instead converts the value through the type and rejects
			// a null value with an exception.
			values.put(key, value);
		}

		@Override
		public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
			return type.getPrimitiveType().isInstance(values.get(key));
		}

		@Override
		public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
			// A key that holds a value of some other type gives null in this stub. Bukkit's
			// container throws an IllegalArgumentException in that case.
			return has(key, type) ? type.getComplexType().cast(values.get(key)) : null;
		}
	}
}
