package ru.velnoren;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.asl.api.ejcore.yaml.YAML;
import ru.velnoren.api.data.DisplayData;
import ru.velnoren.api.item.EItemSerializer;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.ei.EI;

/** Item files at start: loading, old-item conversion, key upgrade; the serializer and DisplayData. */
class ItemFilesTest extends ServerTest {
	/**
	 * Everything printed to System.out during start(); convertsOldFiles searches it for the
	 * duplicate-id message.
	 */
	static String log;

	@BeforeAll
	static void setUp() throws Exception {
		// The files must exist before start(), since the items are read while the plug-in starts;
		// gear.yml sits in a subfolder yet its item is found.
		write("items/sub/gear.yml", "blade:\n  material: DIAMOND_SWORD\n  type: WEAPON\n  is-unbreakable-flag: false\n"
				+ "  display: {display-name: '&bBlade', lore: ['&7Sharp'], description: ['Old steel']}\n  enchantments: ['DAMAGE_ALL:3']\n"
				+ "  item-flags: [HIDE_ENCHANTS]\n  attributes: {physical_damage: 5-10}\n  random-attributes: {dodge: chance 100% from 4 to 4}\n");
		// Old layout with a top-level id, expected as sword1 in converted.yml with the damage keys
		// renamed, durability 150.7 cut to max-durability 150 and nonsense dropped.
		write("items/old1.yml", "id: sword1\nmaterial: DIAMOND_SWORD\ntype: weapon\nattributes: {damage: 5-10, defence: 3, crit-chance: 12, durability: 150.7, nonsense: 1}\n");
		// A second old file reusing sword1, so its conversion stops and the log says 'sword1'
		// exists.
		write("items/old/dup.yml", "id: sword1\nmaterial: IRON_SWORD\n");
		// NOT_A_THING is no Material, so the converted weird item falls back to WOODEN_SWORD.
		write("items/old3.yml", "id: weird\nmaterial: NOT_A_THING\n");
		write("items/up.yml", "axe:\n  material: IRON_AXE\n  rarity: Rare\n  is-unbreakable: true\n  enchantment: ['DURABILITY:2']\n"
				+ "  stats: {physical_defence: 4, bogus: 1}\n  random-stats: {dodge: chance 100% from 2 to 2}\n");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		start();
		System.setOut(out);
		log = buf.toString();
	}

	@Test
	void loadsEveryPartOfAnItem() {
		String out = run("join Steve", "cmd Steve eitems editor", "show Steve");
		// Lore lines come first, then the type, the description, the attributes and the random
		// attributes; a dodge range from 4 to 4 at 100% always rolls 4.
		assertTrue(out.contains("DIAMOND_SWORD x1 \"Blade\" [Sharp | Weapon | Old steel | Physical-Damage: 5-10 | Dodge: 4 |"), out);
		ESimpleItem blade = ESimpleItem.getById("BLADE");
		Map<String, Object> meta = blade.getItemMeta().serialize();
		assertEquals(Map.of("DAMAGE_ALL", 3), meta.get("enchants"));
		assertEquals(List.of("HIDE_ENCHANTS"), meta.get("ItemFlags"));
		assertFalse(blade.getItemMeta().isUnbreakable());
		assertEquals("null", blade.getSettings().getValue("repairable"));
		assertNull(blade.getSettings().getValue("random-attributes.mana"));
	}

	@Test
	void givenItemCarriesDataSoCombatDoesNotWearIt() {
		// Editor slot 1 holds blade, as the hand line shows, and right-clicking it gives it to
		// Alex.
		String out = run("join Alex", "cmd Alex eitems editor", "click Alex 1 right", "spawn ZOMBIE z", "hit Alex z", "items Alex");
		assertTrue(out.contains("hand: DIAMOND_SWORD x1 \"Blade\" [Sharp | Weapon | Old steel | Physical-Damage: 5-10 | Dodge: 4]\n"), out);
		out = run("give Alex DIAMOND_SWORD 1 hand", "hit Alex z", "items Alex");
		// A plain sword takes durability damage from the same hit, while the plug-in's blade shows
		// none.
		assertTrue(out.contains("hand: DIAMOND_SWORD x1 damage 1"), out);
		assertFalse(EI.containsData(null));
	}

	@Test
	void convertsOldFiles() throws Exception {
		String conv = read("items/converted.yml");
		assertTrue(conv.matches("(?s).*sword1:\n  material: DIAMOND_SWORD\n.*max-durability: 150\n.*"), conv);
		// Plain numbers come out as decimal strings ('3' becomes '3.0'), while the damage range
		// keeps its text.
		assertTrue(conv.contains("  attributes:\n    physical_damage: 5-10\n    physical_defence: '3.0'\n    critical_chance: '12.0'\n"), conv);
		assertTrue(conv.contains("weird:\n  material: WOODEN_SWORD\n"), conv);
		assertFalse(conv.contains("nonsense"), conv);
		assertTrue(read("outdatedItems/sword1.yml").contains("id: sword1"));
		assertFalse(new File(DATA, "items/old1.yml").exists());
		assertTrue(log.contains("Converting stopped: 'sword1' exists"), log);
		String out = run("join Bob", "cmd Bob eitems editor", "show Bob");
		assertTrue(out.contains("WOODEN_SWORD x1 \"Wooden Sword\"") && out.contains("[Physical-Damage: 5-10 | Physical-Defence: 3.0 | Critical-Chance: 12.0 |"), out);
	}

	@Test
	void upgradesOldKeys() throws Exception {
		// The upgrade renames rarity, is-unbreakable, enchantment, stats and random-stats to their
		// current keys, quotes the scalar values and drops the unknown bogus stat.
		assertEquals("axe:\n  material: IRON_AXE\n  default-rarity: Rare\n  is-unbreakable-flag: 'true'\n  enchantments:\n  - DURABILITY:2\n"
				+ "  attributes:\n    physical_defence: '4'\n  random-attributes:\n    dodge: chance 100% from 2 to 2\n", read("items/up.yml"));
		assertTrue(run("join Eve", "cmd Eve eitems editor", "show Eve").contains("0: IRON_AXE x1 [Physical-Defence: 4 | Dodge: 2 |"));
		ItemStack axe = ESimpleItem.getById("axe");
		assertTrue(axe.getItemMeta().isUnbreakable());
		assertEquals(Map.of("DURABILITY", 2), axe.getItemMeta().serialize().get("enchants"));
	}

	@Test
	void serializerRoundTripsAndDisplayDataFillsTheItemKeys() throws Exception {
		ItemStack blade = ESimpleItem.getById("blade").clone();
		blade.setAmount(3);
		ItemStack copy = new EItemSerializer().deserialize(new EItemSerializer().serialize(blade));
		assertEquals(blade, copy);
		assertTrue(EI.containsData(copy));
		assertFalse(EI.containsData(new ItemStack(Material.DIAMOND_SWORD)));
		// items/new.yml does not exist yet; export writes only the display keys that DisplayData
		// put into the settings.
		ESimpleItem item = new ESimpleItem(new YAML(new File(DATA, "items/new.yml")), "fresh");
		DisplayData data = new DisplayData("fresh", "&cEdge", List.of("&7New"));
		data.insertStringData(item.getSettings());
		data.insertListData(item.getSettings());
		item.export();
		assertEquals("fresh:\n  display:\n    display-name: '&cEdge'\n    lore:\n    - '&7New'\n", read("items/new.yml"));
	}
}
