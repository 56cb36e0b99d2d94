/*
 * Keeps a registry of stat singletons, each backed by its own YAML file under
 * plugins/ElephantItems/stats/ and keyed by its upper-case key. The public static constants are
 * built when the class initializes. Each constructor loads or creates the stat's file, runs the
 * subclass hooks and parses the base value. register() then scans those constants by reflection,
 * stores each BasicStat in the map with a position, and hands each ListeningCombat to the event
 * loader. reloadStats() repeats the config steps for every registered stat, and the instance
 * helpers turn a stat into lore text and a regex.
 */
package ru.velnoren.api.stats.basic;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.value.DoubleReadOnly;
import ru.asl.api.ejcore.value.DoubleSettings;
import ru.asl.api.ejcore.value.util.ValueUtil;
import ru.asl.api.ejcore.yaml.YAML;
import ru.asl.core.Core;
import ru.velnoren.api.stats.Absorption;
import ru.velnoren.api.stats.Blocking;
import ru.velnoren.api.stats.CriticalChance;
import ru.velnoren.api.stats.CriticalDamage;
import ru.velnoren.api.stats.Dodge;
import ru.velnoren.api.stats.ExperienceBonus;
import ru.velnoren.api.stats.Health;
import ru.velnoren.api.stats.HealthRegen;
import ru.velnoren.api.stats.Lifesteal;
import ru.velnoren.api.stats.MagicalDamage;
import ru.velnoren.api.stats.MagicalDefence;
import ru.velnoren.api.stats.Mana;
import ru.velnoren.api.stats.PhysDamage;
import ru.velnoren.api.stats.PhysDefence;
import ru.velnoren.api.stats.PvEModifier;
import ru.velnoren.api.stats.PvPModifier;
import ru.velnoren.api.stats.Reflect;
import ru.velnoren.api.stats.Speed;
import ru.velnoren.api.stats.basic.interfaze.ListeningCombat;

public abstract class BasicStat {
	
	/**
	 * Decides how baseValue is read: RANGE holds {min, max}, and SCALE holds {base, scale}. RANGE
	 * also gets five lore placeholders instead of three.
	 */
	public static enum ValueType {
		SCALE, RANGE;
	}
	
	/**
	 * Empty until register() runs, so getByKey returns null and getStats is empty before that.
	 */
	private static final Map<String, BasicStat> stats = new ConcurrentHashMap<>();
	
	/**
	 * Each constructor runs the whole config-loading chain during class initialization, so the
	 * first touch of BasicStat creates any missing stat files.
	 */
	public static final Dodge DODGE = new Dodge("DODGE", "player.rpg-stats.dodge");
	public static final MagicalDamage MAGICALDAMAGE = new MagicalDamage("MAGICAL_DAMAGE", "player.rpg-stats.magic-damage");
	public static final PhysDamage PHYSDAMAGE = new PhysDamage("PHYS_DAMAGE", "player.base-stats.phys-damage");
	public static final PvEModifier PVEMODIFIER = new PvEModifier("PVE_MODIFIER", "player.rpg-stats.pve");
	public static final PvPModifier PVPMODIFIER = new PvPModifier("PVP_MODIFIER", "player.rpg-stats.pvp");
	public static final CriticalChance CRITICALCHANCE = new CriticalChance("CRITICAL_CHANCE", "player.rpg-stats.crit-chance");
	public static final CriticalDamage CRITICALDAMAGE = new CriticalDamage("CRITICAL_DAMAGE", "player.rpg-stats.crit-damage");
	public static final MagicalDefence MAGICALDEFENCE = new MagicalDefence("MAGICAL_DEFENCE", "player.rpg-stats.magic-defence");
	public static final PhysDefence PHYSDEFENCE = new PhysDefence("PHYS_DEFENCE", "player.rpg-stats.phys-defence");
	public static final Lifesteal LIFESTEAL = new Lifesteal("LIFESTEAL", "player.effect.lifesteal");
	public static final Absorption ABSORPTION = new Absorption("ABSORB", "player.rpg-stats.absorb");
	public static final Blocking BLOCKING = new Blocking("BLOCKING", "player.rpg-stats.block");
	public static final Reflect REFLECT = new Reflect("REFLECT", "player.rpg-stats.reflect");
	public static final ExperienceBonus EXPBONUS = new ExperienceBonus("EXP_BONUS", "player.base-stats.exp-percentage");
	
	public static final Health HEALTH = new Health("HEALTH", "player.base-stats.health");
	public static final HealthRegen HEALTHREGEN = new HealthRegen("HEALTH_REGEN", "player.base-stats.health-regen");
	public static final Mana MANA = new Mana("MANA", "player.rpg-stats.mana");
	public static final Speed SPEED = new Speed("SPEED", "player.base-stats.speed");
	
	/**
	 * The key is tried upper-cased first, so "dodge" finds DODGE. Otherwise the input is
	 * lower-cased and checked against each stat's aliases, which only match if stored in lower
	 * case. A null key throws.
	 */
	public static final BasicStat getByKey(String key) {
		if (stats.containsKey(key.toUpperCase()))
			return stats.get(key.toUpperCase());
		for (BasicStat stat : stats.values()) {
			if (stat.getKeyAliases().contains(key.toLowerCase())) {
				return stat;
			}
		}
		return null;
	}
	
	public static Collection<BasicStat> getStats() {
		return stats.values();
	}
	
	/**
	 * Draws an int in [0, to) and succeeds when value is above the draw. Example: value 25, to
	 * 100 succeeds on 25 of the 100 draws. A value of to or more always succeeds, and a value of
	 * 0 or less never does. The to argument must be positive.
	 */
	public static boolean isTrue(double value, int to) {
		int randomValue = new Random().nextInt(to);
		return value > randomValue;
	}
	
	public static final void register() {
		// Only the first call does anything, so positions are assigned once.
		if (!stats.isEmpty()) {
			return;
		}
		int pos = 1;
		// getFields yields the public static stat constants. Positions start at 1 and follow the
		// order in which the fields are returned.
		for (Field f : BasicStat.class.getFields()) {
			if (!f.isAccessible()) 
				f.setAccessible(true);			
			if (BasicStat.class.isAssignableFrom(f.getType()))
				try { // Register basic stats
					// The argument to f.get is ignored because the field is static.
					register((BasicStat) f.get(BasicStat.class));
					((BasicStat) f.get(BasicStat.class)).fixedPosition = pos;
					pos++;
				} catch (Exception e) { e.printStackTrace(); }
			// Checked separately from the branch above, so a field that is both a stat and a
			// ListeningCombat gets registered both ways, under the name its getKeyName returns.
			if (ListeningCombat.class.isAssignableFrom(f.getType())) {
				try { // Register combat listeners
					Method m = f.getType().getMethod("getKeyName");
					Core.getEventLoader().addPreReg(
							m.invoke(f.get(f.getType())).toString(), 
							(ListeningCombat) f.get(ListeningCombat.class)
					);
				} catch (Exception e) { e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * initStatCfg must run first because every later call reads the freshly loaded statCfg. The
	 * getter results are discarded.
	 */
	public static final void reloadStats() {
		for (BasicStat stat : getStats()) {
			stat.initStatCfg();
			stat.initCustomSettings();
			stat.getVisualName();
			stat.getDescription();
			stat.getCostValue();
			stat.reloadBaseValue();
		}
	}
	
	private static final void register(BasicStat stat) {
		// Skips null and any key already present. Keys are stored upper-cased.
		if (stat != null && !stats.containsKey(stat.key)) {
			stats.put(stat.key.toUpperCase(), stat);
		}
	}
	
	/**
	 * Null until initStatCfg runs in the constructor. Every getter that reads config depends on
	 * it.
	 */
	protected YAML statCfg = null;
	
	protected String key;
	protected String path;
	/**
	 * Set by register(), and stays 1 for a stat that was never registered.
	 */
	protected int fixedPosition = 1;
	
	protected DoubleSettings settings = new DoubleSettings();
	/**
	 * getSettings hands out this wrapper, which is built over the same settings object.
	 */
	protected DoubleReadOnly readOnly = new DoubleReadOnly(settings);
	protected double[] baseValue = new double[]{0,0};
	
	/**
	 * Abstract overrides run here before the subclass's own field initializers, so they must not
	 * rely on subclass instance fields.
	 */
	public BasicStat(String keyName, String path) {
		key = keyName;
		this.path = path;
		initStatCfg();
		initCustomSettings();
		getVisualName();
		getDescription();
		getCostValue();
		getBaseValue();
		reloadBaseValue();
	}
	
	public abstract List<String> getKeyAliases();
	public abstract ValueType getType();
	public abstract void initCustomSettings();
	public abstract String getVisualName();
	public int getFixedPosition() {
		return fixedPosition;
	}
	public abstract List<String> getDescription();
	public String getKeyName() {
		return key;
	}		
	public double getCostValue() {
		// Reads "<KEY>.cost-value" and falls back to 0.0.
		return statCfg.getDouble(this.key + ".cost-value", 0.0, true);
	}
	public double[] getBaseValue() {
		return baseValue;
	}
	public String getPath() {
		return this.path;
	}
	public DoubleReadOnly getSettings() {
		return this.readOnly;
	}
	public Pattern getRegexPattern() {
		// Matches the lower-cased visual name, any one optional character, a space, then a signed
		// number, range or percent. For example, a visual name "Dodge" matches "dodge: 15%" and
		// captures "15%".
		return Pattern.compile(EText.e(this.getVisualName().toLowerCase() + ".? ([+-]?\\d+\\.?\\d*\\-?\\d*\\.?\\d*[%]?)"));
	}
	public String getVisualPattern() {
		// convertToLore fills $0 onward in argument order.
		if (this.getType() == ValueType.RANGE) {
			return (this.getVisualName() + ": $0$1$2$3$4");
		} else {
			return (this.getVisualName() + ": $0$1$2");
		}
	}	
	public String convertToLore(String... values) {
		String converted = this.getVisualPattern();
		int index = 0;
		for (String val : values) {
			// Example: SCALE "Name: $0$1$2" with ("5", "%") becomes "Name: 5%$2" here, and the
			// loop below clears $2.
			converted = converted.replace("$"+index, val);
			index++;
		}
		// Clear placeholders left without a value
		while (converted.contains("$"+index)) {
			converted = converted.replace("$"+index, "");
			index++;
		}
		return converted;
	}	
	/**
	 * Splits on a '-' that follows a digit, so a leading minus stays. For a RANGE stat, "2.5-4"
	 * gives {2.5, 4.0} and "3" gives {3.0, 3.0}. A SCALE stat uses only the first part, paired
	 * with the first part of "<KEY>.scale-value".
	 */
	public void reloadBaseValue() {
		// Falls back to "1.0-1.2" for RANGE and "1.0" otherwise.
		String str = statCfg.getString(this.key + ".base-value", this.getType() == ValueType.RANGE ? "1.0-1.2" : "1.0", true);
		// The lookbehind keeps a leading sign, so "-2-5" splits into {"-2", "5"}.
		String[] value = str.split("(?<=\\d)-");		
		try {
			if (this.getType() == ValueType.RANGE) {
				if (value.length > 1) {
					this.baseValue = new double[]{ValueUtil.parseDouble(value[0]),ValueUtil.parseDouble(value[1])};
				}
				if (value.length == 1) {
					this.baseValue = new double[]{ValueUtil.parseDouble(value[0]),ValueUtil.parseDouble(value[0])};
				}
			}
			if (this.getType() == ValueType.SCALE) {
				String scl = statCfg.getString(this.key + ".scale-value", "1.0", true);
				// Only the first part of the scale is used, so "1.5-2" gives 1.5.
				double scale = ValueUtil.parseDouble(scl.split("(?<=\\d)-")[0]);
				this.baseValue = new double[]{ValueUtil.parseDouble(value[0]), scale};
			}
		} catch (NumberFormatException e) {
			this.baseValue = new double[]{0,0};
		}
	}	
	private void initStatCfg() {
		// The path is relative to the working directory and named from the lower-cased key, so
		// DODGE uses dodge.yml. A missing file is created empty.
		File file = new File("plugins/ElephantItems/stats/" + this.key.toLowerCase() + ".yml");
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.statCfg = new YAML(file);
	}

}
