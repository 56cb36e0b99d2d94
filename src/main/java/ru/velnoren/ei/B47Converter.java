/*
 * Scans the items folder tree for old-format item YAML files, archives each one into an
 * outdatedItems folder, and rewrites its contents as an entry keyed by its id in
 * items/converted.yml. All the work runs in the constructor. A worklist expands subfolders. Each
 * yml file that has an "id" key is read into local values, moved away, and then written out. Stat
 * keys pass through BasicStat and ATTR_KEYS to core attributes.
 */
package ru.velnoren.ei;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.utils.ServerVersion;
import ru.asl.api.ejcore.yaml.YAML;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.asl.core.Core;
import ru.asl.modules.attributes.BasicAttr;

public class B47Converter {
	/**
	 * Stat keys whose core attribute is named otherwise; the other stats share their attribute's key.
	 */
	private static final Map<String, String> ATTR_KEYS = Map.of("PHYS_DAMAGE", "PHYSICAL_DAMAGE", "PHYS_DEFENCE", "PHYSICAL_DEFENCE",
			"HEALTH", "MAX_HEALTH", "PVP_MODIFIER", "PVP_DAMAGE_MODIFIER", "PVE_MODIFIER", "PVE_DAMAGE_MODIFIER");

	/**
	 * Returns the text after the last dot, so "sword.old.yml" gives "yml". A name with no dot, or
	 * whose only dot is its first character such as ".yml", gives "".
	 */
	private static String getFileExtension(File file) {
		String fileName = file.getName();
		if (fileName.lastIndexOf(".") > 0) {
			return fileName.substring(fileName.lastIndexOf(".") + 1);
		}
		return "";
	}

	public B47Converter() {
		File itemDB = new File("plugins/ElephantItems/items");
		itemDB.mkdir();
		// listFiles returns null when the path is not a readable directory, and then nothing is
		// converted.
		if (itemDB.listFiles()==null) {
			return;
		}
		ArrayList<File> files = new ArrayList<>(Arrays.asList(itemDB.listFiles()));
		EText.debug("Checking for outdated items..", "EIT");

		// Taking from the front and appending folder contents to the back walks the tree level by
		// level without recursion.
		while (files.size() > 0) {
			File file = files.remove(0);
			if (file.isDirectory()) {
				if (file.listFiles().length > 0) {
					files.addAll(Arrays.asList(file.listFiles()));
				}
				continue;
			}
			if (getFileExtension(file).equals("yml")) {
				YAML util = new YAML(file, EI.instance());
				// Old-format items are recognised by their "id" key
				if (util.contains("id")) {
					String id = util.getString("id");
					EText.fine("Found outdated item:&5'" + id + "', picking content..", "EIT");
					Material mat = null;
					// An unknown material name falls back to a wooden sword. Servers older than
					// the version checked know it by the legacy enum name WOOD_SWORD.
					if (Material.getMaterial(util.getString("material"))==null) {
						if (!ServerVersion.isVersionAtLeast(11202)) {
							mat = Material.getMaterial("WOOD_SWORD");
						} else {
							mat = Material.WOODEN_SWORD;
						}
					} else {
						mat = Core.getMaterialAdapter().attemptMaterial(util.getString("material"));
					}
					String data = util.getString("data", "0", false);
					// A missing type counts as a weapon, which picks the default display name.
					boolean weapon = true;
					boolean repairable = util.getBoolean("can-repair", true, false);
					if (util.getString("type") != null) {
						// Any type other than "weapon", ignoring case, selects the leather helmet
						// default name.
						weapon = util.getString("type").equalsIgnoreCase("weapon");
					}
					String rarity = util.getString("rarity", "Common", false);
					String displayname = util.getString("visual.name", (weapon ? "&9Wooden Sword"
							: "&9Leather Helmet"), false);
					String level = util.getString("level", "1", false);
					List<String> lore = util.getStringList("visual.lore");

					Map<String, Object> stat = new HashMap<String, Object>();
					if (util.contains("attributes")) {
						for (String key : util.getSection("attributes").getKeys(false)) {
							// Damage is kept as a string range, defaulting to "0-0". Other values
							// are test-parsed first, so non-numeric text stores 0.0 instead of
							// failing.
							if (key.equalsIgnoreCase("damage")){
								stat.put(key, util.getString("attributes." + key, "0-0", false));
								continue;
							}
							try {
								Double.parseDouble(util.getString("attributes." + key));
								stat.put(key, util.getDouble("attributes." + key, 0.0, false));
							} catch (NumberFormatException e) {
								stat.put(key, 0D);
							}
						}
					}

					EText.debug("Content picked, converting..", "EIT");
					try {
						File oldfolder = new File("plugins/ElephantItems/outdatedItems/");
						File itemfile = new File("plugins/ElephantItems/outdatedItems/" + id + ".yml");
						// mkdir returns false when the folder already exists, and in that case the
						// target file is created before the move.
						if (!oldfolder.mkdir()) {
							itemfile.createNewFile();
						}
						Files.move(file, itemfile);
						file.delete();

					} catch (IOException e1) {
						// A failed move only prints the stack trace, so the item is still written
						// to converted.yml below.
						e1.printStackTrace();
					}

					File converted = new File("plugins/ElephantItems/items/converted.yml");
					if (!converted.exists()) {
						try {
							converted.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// The file is opened anew for each item. An id already present is reported
					// with a warning and not overwritten.
					YAML convert = new YAML(converted);
					if (!convert.contains(id)) {
						convert.set(id + ".material", mat.toString());
						convert.set(id + ".data", data);
						convert.set(id + ".level", level);
						convert.set(id + ".rarity", rarity);
						convert.set(id + ".repairable", repairable);
					    convert.set(id + ".is-unbreakable", true);
						convert.set(id + ".display.display-name", displayname);
						convert.set(id + ".display.lore", (lore == null ? new ArrayList<>() : lore));
						for (String key : stat.keySet()) {
							if (key.equalsIgnoreCase("durability")) {
								// Durability becomes an integer max-durability, for example 250.0
								// gives 250. It then still goes through the stat mapping below.
								convert.set(id + ".max-durability", ((Double) stat.get(key)).intValue());
							}
							// Attributes unknown to BasicStat, or with no core attribute, are dropped.
							if (BasicStat.getByKey(key)==null)continue;
							String statKey = BasicStat.getByKey(key).getKeyName();
							// A stat named PHYS_DAMAGE looks up the PHYSICAL_DAMAGE attribute,
							// while a name missing from ATTR_KEYS is looked up unchanged.
							BasicAttr attr = Core.getAttr().getByKey(ATTR_KEYS.getOrDefault(statKey, statKey));
							if (attr == null) continue;
							convert.set(id + ".stats." + attr, stat.get(key));
						}
						// Enchantments and item flags start as empty lists because the old format
						// carried neither.
						convert.set(id + ".enchantment", new ArrayList<>());
						convert.set(id + ".item-flags", new ArrayList<>());
						
						EText.debug("Converting item: &5'" + id + "'&4 completed", "EIT");
					} else {
						EText.warn("Converting stopped: &5'" + id + "'&4 exists", "EIT");
					}
				}
			}
		}
		EText.debug("Checking completed!", "EIT");
		EText.debug("All converted items you can find in file 'converted.yml' in your items folder", "EIT");
	}

}
