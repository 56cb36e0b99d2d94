/*
 * Declares the health-regeneration stat as a scale value with many accepted key spellings and a
 * localized name, exposing each player's current value through getCurrent.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.Affecting;
import ru.velnoren.ei.EI;

public class HealthRegen extends BasicStat implements Affecting {

	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"hp-regen", "health-regen", "health-regeneration", "hp_regen", "health_regen", "health_regeneration", "regeneration", "regen"});
	}

	@Override
	public void initCustomSettings() {}
	
	public HealthRegen(String keyName, String path) {
		super(keyName, path);
	}

	@Override
	public String getVisualName() {
		// Reads stats-name plus the lowercase key from the language file, with a gold colour-coded
		// default.
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&6Health-Regen", true);
	}

	@Override
	public List<String> getDescription() {
		return Arrays.asList(new String[] {""});
	}

	@Override
	public ValueType getType() {
		return ValueType.SCALE;
	}

	@Override
	public double getCurrent(LivingEntity p) {
		// The Player cast restricts this to players; the value is index 0 of the stored stat
		// array.
		return RPlayer.getEPlayer((Player) p).getStat(this)[0];
	}
}
