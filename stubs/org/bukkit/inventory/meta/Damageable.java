// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.Damageable (every stand-in meta implements it).
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
	boolean hasDamage();

	int getDamage();

	void setDamage(int damage);

	@Override
	Damageable clone();
}
