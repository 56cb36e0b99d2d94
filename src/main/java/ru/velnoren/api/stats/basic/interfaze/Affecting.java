package ru.velnoren.api.stats.basic.interfaze;

import org.bukkit.entity.LivingEntity;

/**
 * interfaze provide method to get affect by player's stats.
 */
public interface Affecting {
	
	/**
	 * calculate value affected by player's stats
	 */
	double getCurrent(LivingEntity victim);

}
