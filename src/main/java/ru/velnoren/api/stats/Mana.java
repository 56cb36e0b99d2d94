/*
 * Declares the mana stat as a scale value accepting the keys mp and mana, with a localized display
 * name and a per-player current value.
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

public class Mana extends BasicStat implements Affecting {

	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"mp", "mana"});
	}

	@Override
	public void initCustomSettings() {}
	
	public Mana(String keyName, String path) {
		super(keyName, path);
	}

	@Override
	public String getVisualName() {
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&9Mana", true);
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
		// The cast means only players are supported, and index 0 of the stored stat array is taken
		// as the current amount.
		return RPlayer.getEPlayer((Player) p).getStat(this)[0];
	}
}
