package ru.velnoren.api.entity;

import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.entity.EPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.ei.task.StatsCalculateTask;

/**
 * A player whose stats are the stat's base value plus the values on the lore of the equipped items.
 */
public class RPlayer extends EPlayer {

	protected RPlayer(Player player) {
		super(player);
	}

	public static RPlayer getEPlayer(Player p) {
		return (RPlayer) registered.get(p.getUniqueId());
	}

	public static void registerEPlayer(Player p) {
		RPlayer rp = new RPlayer(p);
		registered.put(p.getUniqueId(), rp);
		StatsCalculateTask.checkAll(rp);
	}

	public static void removeRegistered(Player p) {
		registered.remove(p.getUniqueId());
	}

	/**
	 * Reads the value that pattern captures on each colour-stripped, lower-cased lore line of the
	 * items. Returns {flat first, flat second, percent}: "5" and "+2.5" add to both flat values,
	 * "5-10" adds 5 and 10, a value ending in '%' adds to the percent (a range adds its middle).
	 */
	static double[] readLore(Collection<ItemStack> items, Pattern pattern) {
		double[] sum = new double[3];
		for (ItemStack item : items) {
			if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasLore()) continue;
			for (String line : item.getItemMeta().getLore()) {
				Matcher m = pattern.matcher(EText.e(line).toLowerCase());
				if (!m.find()) continue;
				String val = m.group(1);
				boolean percent = val.endsWith("%");
				if (percent) val = val.substring(0, val.length() - 1);
				int dash = val.indexOf('-', 1);
				try {
					double first = Double.parseDouble(dash < 0 ? val : val.substring(0, dash));
					double second = dash < 0 || dash == val.length() - 1 ? first : Double.parseDouble(val.substring(dash + 1));
					if (percent) sum[2] += (first + second) / 2;
					else { sum[0] += first; sum[1] += second; }
				} catch (NumberFormatException e) { }
			}
		}
		return sum;
	}

	/**
	 * {first, second}: the base value plus the flat lore values, then raised by the lore percents.
	 */
	public double[] getStat(BasicStat stat) {
		double[] base = stat.getBaseValue();
		double[] lore = readLore(getEquipment().values(), stat.getRegexPattern());
		double mult = 1 + lore[2] / 100;
		return new double[] {(base[0] + lore[0]) * mult, (base[1] + lore[1]) * mult};
	}

	/**
	 * A roll in [first, second] of the stat.
	 */
	public double getDamage(BasicStat stat) {
		double[] v = getStat(stat);
		return v[0] + ThreadLocalRandom.current().nextDouble() * (v[1] - v[0]);
	}

	public double getAveragePercent(BasicStat stat) {
		return readLore(getEquipment().values(), stat.getRegexPattern())[2];
	}

	/**
	 * Raises the health by value, never above the maximum.
	 */
	public void heal(double value) {
		Player p = getPlayer();
		p.setHealth(Math.min(p.getHealth() + value, p.getMaxHealth()));
	}

}
