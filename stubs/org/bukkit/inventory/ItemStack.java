// Stand-in for the Bukkit API class org.bukkit.inventory.ItemStack: type, amount and item meta. clone() keeps the
// runtime class; serialize()/deserialize(Map) round-trip type, amount and meta (the meta as a plain map).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type = Material.AIR;
	private int amount = 0;
	private ItemMeta meta;

	protected ItemStack() {
	}

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.getType(), stack.getAmount());
		if (stack.hasItemMeta()) setItemMeta(stack.getItemMeta());
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		// Non-air meta is kept as is; Bukkit converts it for the new type.
		if (type.isAir()) meta = null;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : type.isAir() ? null : new SimpleItemMeta();
	}

	public boolean hasItemMeta() {
		return meta != null && !((SimpleItemMeta) meta).isEmpty();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || type.isAir() ? null : itemMeta.clone();
		// Always true here, whereas Bukkit returns false and keeps the old meta when the meta does
		// not fit the type.
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		// The empty map here is mutable; Bukkit returns an immutable one.
		return meta == null ? new LinkedHashMap<>() : meta.getEnchants();
	}

	public boolean isSimilar(ItemStack stack) {
		if (stack == null) return false;
		if (stack == this) return true;
		return getType() == stack.getType() && hasItemMeta() == stack.hasItemMeta()
				&& (!hasItemMeta() || getItemMeta().equals(stack.getItemMeta()));
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || obj instanceof ItemStack && getAmount() == ((ItemStack) obj).getAmount() && isSimilar((ItemStack) obj);
	}

	@Override
	public int hashCode() {
		return (31 * (31 + getType().hashCode()) + getAmount()) * 31 + (hasItemMeta() ? meta.hashCode() : 0);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack stack = (ItemStack) super.clone();
			if (meta != null) stack.meta = meta.clone();
			return stack;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	public Map<String, Object> serialize() {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("v", 2586);
		result.put("type", getType().name());
		if (getAmount() != 1) result.put("amount", getAmount());
		if (hasItemMeta()) result.put("meta", getItemMeta().serialize());
		return result;
	}

	public static ItemStack deserialize(Map<String, Object> args) {
		Object amount = args.get("amount"), meta = args.get("meta");
		ItemStack result = new ItemStack(Material.getMaterial((String) args.get("type")), amount == null ? 1 : ((Number) amount).intValue());
		if (meta != null) result.setItemMeta(meta instanceof ItemMeta ? (ItemMeta) meta : SimpleItemMeta.deserialize((Map<?, ?>) meta));
		return result;
	}

	@Override
	public String toString() {
		return "ItemStack{" + getType().name() + " x " + getAmount() + (hasItemMeta() ? ", " + meta : "") + "}";
	}
}
