/*
 * Declares the magical-defence stat as a range value with many key spellings and a localized name;
 * its getCurrent reads a player's stored value.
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

public class MagicalDefence extends BasicStat implements Affecting {

	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"magic-resist", "magical-resist", "magic-defence", "magic-def",
				"magical-def", "magical-defence", "magic_defence", "magic_def", "magical_def", "magical_defence"});
	}

	@Override
	public void initCustomSettings() {}
	
	public MagicalDefence(String keyName, String path) {
		super(keyName, path);
	}

	@Override
	public String getVisualName() {
		// Falls back to the blue colour-coded default when the language file has no stats-name
		// entry for the lowercase key.
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&9Magical-Defence", true);
	}

	@Override
	public List<String> getDescription() {
		return Arrays.asList(new String[] {""});
	}

	@Override
	public ValueType getType() {
		return ValueType.RANGE;
	}

	@Override
	public double getCurrent(LivingEntity p) {
		// Limited to players by the cast; index 0 of the stat array is returned.
		return RPlayer.getEPlayer((Player) p).getStat(this)[0];
	}
}
