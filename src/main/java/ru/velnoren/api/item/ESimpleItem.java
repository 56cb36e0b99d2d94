/*
 * Keeps one section of an item file as string settings and turns them into this stack. The
 * constructor copies every scalar and list key of the section into settings. build() sets the
 * material and rebuilds the meta (name, enchantments, flags, unbreakable, id tag), then
 * preInitRandom() rolls the random attributes and processDescription() writes the lore from
 * settings and rolls. Editing methods change settings and redraw the lore, and export() copies
 * settings back into the YAML where they differ.
 */
package ru.velnoren.api.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejcore.value.StringSettings;
import ru.asl.api.ejcore.value.random.RandomHolder;
import ru.asl.api.ejcore.value.random.ValueGenerator;
import ru.asl.api.ejcore.value.util.ValueUtil;
import ru.asl.api.ejcore.yaml.YAML;
import ru.asl.core.Core;
import ru.asl.modules.attributes.BasicAttr;
import ru.velnoren.api.item.interfaze.EItem;
import ru.velnoren.ei.EI;

/**
 * An item described by one section of an item file. Its settings hold the section as strings; build() makes
 * the stack from them and export() writes them back.
 */
public class ESimpleItem extends ItemStack implements EItem {

	/**
	 * Lower-case id -> item.
	 */
	public static final Map<String, ESimpleItem> registered = new LinkedHashMap<>();
	private static final String[] SCALARS = {"material", "type", "default-rarity", "level", "repairable",
			"is-unbreakable-flag", "max-durability", "display.display-name"};
	private static final String[] ARRAYS = {"display.lore", "display.description", "enchantments", "item-flags"};

	public static Collection<ESimpleItem> getItems() {
		return registered.values();
	}

	/**
	 * Lookup ignores case only because entries are stored under lower-case ids, so "SWORD1" finds
	 * the entry put as "sword1".
	 */
	public static ESimpleItem getById(String id) {
		return registered.get(id.toLowerCase());
	}

	/**
	 * Set by build() from is-unbreakable-flag and by preInitRandom() from repairable; they lag
	 * behind settings until one of those runs.
	 */
	public boolean isUnbreakable, isRepairable;
	private final YAML file;
	/**
	 * The section key with its case kept; it prefixes every file path and is the value of the id
	 * tag.
	 */
	private final String key;
	private final StringSettings settings = new StringSettings();
	/**
	 * Values rolled from the random-attributes rules by preInitRandom, by attribute key in lower case.
	 */
	private final Map<String, String> rolled = new HashMap<>();

	/**
	 * Unset keys read "null", except random-attributes rules, which stay unset.
	 */
	public ESimpleItem(YAML file, String key) {
		super(Material.AIR);
		this.file = file;
		this.key = key;
		for (String k : scalarKeys()) {
			String value = file.getString(key + "." + k);
			if (value != null || !k.startsWith("random-"))
				settings.setValue(k, String.valueOf(value));
		}
		for (String k : ARRAYS)
			settings.importArray(file.getStringList(key + "." + k), k);
	}

	/**
	 * Built on each call, so attributes registered after this class loads still get
	 * attributes.<attr> and random-attributes.<attr> paths.
	 */
	private static List<String> scalarKeys() {
		List<String> keys = new ArrayList<>(List.of(SCALARS));
		for (BasicAttr attr : Core.getAttr().getRegistered()) {
			keys.add("attributes." + attr);
			keys.add("random-attributes." + attr);
		}
		return keys;
	}

	/**
	 * An unknown material leaves the item as AIR, which the editor skips.
	 */
	public ESimpleItem build() {
		Material mat = Core.getMaterialAdapter().attemptMaterial(settings.getValue("material"));
		setType(mat == null ? Material.AIR : mat);
		if (mat == null) return this;
		// Meta comes from a fresh stack, so lore, enchantments or flags left on this stack are
		// dropped and rebuilt from settings.
		ItemMeta meta = new ItemStack(mat).getItemMeta();
		String name = settings.getValue("display.display-name");
		// "null" is the constructor's marker for an unset name; the stack then keeps its default
		// name.
		if (!"null".equals(name)) meta.setDisplayName(EText.c(name));
		for (String ench : settings.exportArray("enchantments")) {
			// Each entry is "NAME:level", so "DURABILITY:2" adds level 2; the true argument lets a
			// level above the vanilla maximum stand.
			String[] split = ench.split(":");
			meta.addEnchant(Enchantment.getByName(split[0]), ValueUtil.parseInteger(split[1]), true);
		}
		for (String flag : settings.exportArray("item-flags"))
			meta.addItemFlags(ItemFlag.valueOf(flag));
		isUnbreakable = Boolean.parseBoolean(settings.getValue("is-unbreakable-flag"));
		meta.setUnbreakable(isUnbreakable);
		// EI.containsData() recognises built items by this tag.
		meta.getPersistentDataContainer().set(EI.dataKey, PersistentDataType.STRING, key);
		setItemMeta(meta);
		// Rolls come first because processDescription() reads rolled.
		return preInitRandom().processDescription();
	}

	/**
	 * Rolls every random-attributes rule (a failed chance rolls nothing) and a "random" repairable flag.
	 */
	public ESimpleItem preInitRandom() {
		rolled.clear();
		for (BasicAttr attr : Core.getAttr().getRegistered()) {
			String rule = settings.getValue("random-attributes." + attr);
			RandomHolder holder = rule == null ? null : ValueGenerator.getRandomHolder(rule);
			String value = holder == null ? null : holder.roll();
			if (value != null) rolled.put(attr.toString(), value);
		}
		String repairable = settings.getValue("repairable");
		// Only "false", in any case, makes the item unrepairable; unset ("null"), "true" or any
		// other text makes it repairable, and "random" flips a coin.
		isRepairable = "random".equalsIgnoreCase(repairable) ? new Random().nextBoolean() : !"false".equalsIgnoreCase(repairable);
		return this;
	}

	/**
	 * Lore: display.lore, the type, display.description, then "<attribute>: <value>" for the static and
	 * the rolled values.
	 */
	public ESimpleItem processDescription() {
		List<String> lore = settings.exportArray("display.lore");
		for (ItemType type : ItemType.values())
			if (type.name().equalsIgnoreCase(settings.getValue("type"))) lore.add("&7" + type.getVisualName());
		lore.addAll(settings.exportArray("display.description"));
		for (BasicAttr attr : Core.getAttr().getRegistered()) {
			String value = settings.getValue("attributes." + attr);
			// A static and a rolled value for the same attribute each get their own line, static
			// first.
			if (value != null && !"null".equals(value)) lore.add("&7" + attr.getVisualName() + ": " + value);
			if (rolled.containsKey(attr.toString())) lore.add("&7" + attr.getVisualName() + ": " + rolled.get(attr.toString()));
		}
		lore.replaceAll(EText::c);
		// The current meta is reused, so name, enchantments and the id tag stay and only the lore
		// changes.
		ItemMeta meta = getItemMeta();
		meta.setLore(lore);
		setItemMeta(meta);
		return this;
	}

	/**
	 * Only settings change; the lore shows the values after processDescription() or build().
	 */
	public ESimpleItem setAttributes(Map<String, String> attributes) {
		attributes.forEach((attr, value) -> settings.setValue("attributes." + attr, value));
		return this;
	}

	/**
	 * The new value reaches the file only through export().
	 */
	public void changeAttr(BasicAttr attr, String value) {
		settings.setValue("attributes." + attr, value);
		processDescription();
	}

	public void removeAttr(BasicAttr attr, boolean random) {
		String path = (random ? "random-attributes." : "attributes.") + attr;
		// A random rule goes back to unset as in the constructor and a static value to the "null"
		// marker; the file key is cleared at once, ahead of export().
		settings.setValue(path, random ? null : "null");
		file.set(key + "." + path, null);
		if (random) rolled.remove(attr.toString());
		processDescription();
	}

	/**
	 * Writes the changed settings into the item's section; "null" values and empty lists remove their key.
	 */
	public void export() {
		for (String k : scalarKeys()) {
			String value = settings.getValue(k);
			// "null" counts as absent, so a removed value deletes the key, and only keys whose
			// value differs from the file are set.
			if ("null".equals(value)) value = null;
			if (!Objects.equals(value, file.getString(key + "." + k)))
				file.set(key + "." + k, value);
		}
		for (String k : ARRAYS) {
			List<String> list = settings.exportArray(k);
			if (!list.equals(file.getStringList(key + "." + k)))
				file.set(key + "." + k, list.isEmpty() ? null : list);
		}
	}

	public void setMaterial(String material) {
		// Only the stack type changes; settings keep the old material, which the next build()
		// restores.
		setType(Core.getMaterialAdapter().attemptMaterial(material));
	}

	public void setDisplayName(String name) {
		BasicMetaAdapter.setDisplayName(this, EText.c(name));
	}

	@Override
	public ItemStack toStack() {
		return this;
	}

	@Override
	public StringSettings getSettings() {
		return settings;
	}

	@Override
	public YAML getFile() {
		return file;
	}

	@Override
	public String getKey() {
		return key;
	}
}
