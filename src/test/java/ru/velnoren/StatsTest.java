/*
 * Writes stat files with base values and five items, starts the server, joins four players and
 * hands three of them editor items, then checks stat values, combat results, experience, the stats
 * screens and the stat registry. The outcomes show the editor listing blade, fang, ward, wear and
 * zeal in slots 0 to 4. Steve therefore holds blade, Carl fang and Bob ward, while Alex fights
 * bare with the base 2-2 damage. The tests share these players and their health.
 */
package ru.velnoren;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;

/** Player stats: join and quit, combat, experience bonus, the stats screens and the stat registry. */
class StatsTest extends ServerTest {

	@BeforeAll
	static void setUp() throws Exception {
		for (String s : "PHYS_DAMAGE 2-2,DODGE 0,PHYS_DEFENCE 0,MAGICAL_DEFENCE 0,LIFESTEAL 0,EXP_BONUS 100".split(",")) {
			String[] kv = s.split(" ");
			write("stats/" + kv[0].toLowerCase() + ".yml", kv[0] + ":\n  base-value: '" + kv[1] + "'\n");
		}
		write("items/a.yml", "blade:\n  material: IRON_SWORD\n  display:\n    lore: ['Physical-Damage: 10-10']\n"
				+ "  attributes:\n    physical_damage: '5'\nward:\n  material: SHIELD\n  display:\n    lore: ['Dodge: 100']\n"
				+ "fang:\n  material: GOLDEN_SWORD\n  display:\n    lore: ['Physical-Defence: 100', 'Lifesteal: 50', 'PvP-Modifier: -50']\n"
				+ "wear:\n  material: IRON_CHESTPLATE\n  attributes:\n    physical_defence: '100'\n"
				+ "zeal:\n  material: IRON_SWORD\n  attributes: {physical_damage: '9', pvp_damage_modifier: '100'}\n");
		start();
		run("join Steve", "join Alex", "join Bob", "join Carl", "cmd Steve eitems editor", "click Steve 0 right",
				"cmd Bob eitems editor", "click Bob 2 right", "cmd Carl eitems editor", "click Carl 1 right", "tick 10");
	}

	static ItemStack lore(String line) {
		ItemStack item = new ItemStack(Material.STONE);
		BasicMetaAdapter.addLore(item, line);
		return item;
	}

	@Test
	void joinReadsTheLoreOfHandOffhandAndArmourAndQuitRemoves() {
		run("join Dan");
		Player dan = server.getPlayer("Dan");
		dan.getInventory().setItem(0, lore("Physical-Damage: 5-10"));
		// Slots 0, 40 and 39 are the hand, offhand and helmet; the &3 colour code does not stop
		// the line from being read.
		dan.getInventory().setItem(40, lore("&3Physical-Damage: +2.5"));
		dan.getInventory().setItem(39, lore("Physical-Damage: -25%"));
		run("tick 3");
		// The player's record appears only on the fourth tick after the join.
		assertNull(RPlayer.getEPlayer(dan));
		run("tick 1");
		assertNotNull(RPlayer.getEPlayer(dan));
		run("tick 4");
		// Base 2-2 plus 5-10 gives 7-12, plus 2.5 gives 9.5-14.5, and the -25% leaves
		// 7.125-10.875.
		assertArrayEquals(new double[] {7.125, 10.875}, RPlayer.getEPlayer(dan).getStat(BasicStat.PHYSDAMAGE));
		run("quit Dan");
		assertNull(RPlayer.getEPlayer(dan));
	}

	@Test
	void hitsAndShotsTakeTheDamageRangeOfTheAttacker() {
		// The 7 given to Steve's hit is replaced by his own damage range; Alex, bare, deals the
		// base 2.
		String out = run("spawn ZOMBIE z", "hit Alex z", "hit Steve z 7", "shoot Steve z");
		assertTrue(out.contains("hit Alex -> z: damage 2, health 18"), out);
		// Steve's blade: base 2, its lore line 10 and its attribute line 5
		assertTrue(out.contains("hit Steve -> z: damage 17, health 1"), out);
		assertTrue(out.contains("shoot Steve -> z: damage 17, health 0"), out);
	}

	@Test
	void equipmentMovedInTheInventoryCountsAfterTheClick() {
		run("join Eli", "tick 10", "give Eli STICK 1 hand", "cmd Eli eitems editor", "click Eli 0 right", "click Eli 3 right", "spawn ZOMBIE w");
		// The first hit comes before any tick and still deals 2; after five ticks the blade counts
		// for 17. The chestplate's defence 100 scales 10 to 5.97, the same factor that takes
		// Alex's 2 to 1.19 on Carl.
		String out = run("equip Eli 1 hand", "hit Eli w", "tick 5", "hit Eli w", "hit w Eli 10", "equip Eli 2 chest", "tick 5", "hit w Eli 10");
		assertTrue(out.contains("hit Eli -> w: damage 2, health 18\nhit Eli -> w: damage 17, health 1\n"), out);
		assertTrue(out.contains("hit w -> Eli: damage 10, health 10\n") && out.contains("hit w -> Eli: damage 5.97, health 4.03\n"), out);
	}

	@Test
	void editorPvpDamageModifierDoublesHitsOnPlayersOnly() {
		String out = run("join Fay", "join Gus", "cmd Fay eitems editor", "click Fay 4 right", "tick 10", "spawn ZOMBIE v", "hit Fay Gus", "hit Fay v");
		// zeal gives 9 plus the base 2, so it deals 11 on the zombie and twice that, 22, on Gus.
		assertTrue(out.contains("hit Fay -> Gus: damage 22, health 0") && out.contains("hit Fay -> v: damage 11, health 9"), out);
	}

	@Test
	void dodgeDefenceModifierAndLifesteal() {
		// Bob's dodge 100 cancels both hits on him. Carl's 8 is ignored in favour of his own 2,
		// halved by PvP -50 to 1. His lifesteal 50 heals 0.5, which the zero hit shows as 18.81
		// rising to 19.31.
		String out = run("spawn ZOMBIE y", "hit y Bob 5", "hit Alex Bob", "hit y Alex 5", "hit Alex Carl", "hit Carl Alex 8", "hit y Carl 0");
		assertTrue(out.contains("hit y -> Bob: cancelled"), out);
		assertTrue(out.contains("hit Alex -> Bob: cancelled"), out);
		assertTrue(out.contains("hit y -> Alex: damage 5, health 15"), out);
		assertTrue(out.contains("hit Alex -> Carl: damage 1.19, health 18.81"), out);
		assertTrue(out.contains("hit Carl -> Alex: damage 1, health 14"), out);
		assertTrue(out.contains("hit y -> Carl: damage 0, health 19.31"), out);
	}

	@Test
	void isTrueNeverAtZeroAlwaysAtTo() {
		assertFalse(BasicStat.isTrue(0, 1));
		assertTrue(BasicStat.isTrue(1, 1));
		// isTrue is random, so a thousand rounds check that 0 never succeeds and 100 always does.
		for (int i = 0; i < 1000; i++) {
			assertFalse(BasicStat.isTrue(0, 100));
			assertTrue(BasicStat.isTrue(100, 100));
		}
	}

	@Test
	void killsAddTheBonusExperienceCarryingOverLevels() {
		String out = run("spawn ZOMBIE x", "spawn COW c", "kill Alex x 10", "kill Alex c 5", "kill Alex Bob 10");
		// Alex's level and progress carry from each kill into the next; the kill of Bob reports a
		// drop of 10 and leaves them unchanged.
		assertTrue(out.contains("kill Alex -> x: level 2, exp 0.36, drop 0"), out);
		assertTrue(out.contains("kill Alex -> c: level 3, exp 0.23, drop 0"), out);
		assertTrue(out.contains("kill Alex -> Bob: level 3, exp 0.23, drop 10"), out);
	}

	@Test
	void statsScreensShowThePlayersValues() {
		String out = run("cmd Steve eitems stats", "show Steve");
		assertTrue(out.contains("Stats of: Steve"), out);
		assertTrue(out.contains("10: DIAMOND_SWORD x1 \"Offensive:\" [Base phys (fist) damage: 1-1 | Summary phys damage: 16-16"), out);
		for (String icon : new String[] {"12: CHAINMAIL_CHESTPLATE x1 \"Defensive:\"", "14: ENCHANTED_BOOK x1 \"Utility:\"", "16: POTION x1 \"Effects:\""})
			assertTrue(out.contains(icon), out);
		// Constructing either StatsGUI opens its screen for the player, which the next show
		// prints.
		new ru.velnoren.statsgui.StatsGUI(server.getPlayer("Alex"));
		out = run("show Alex");
		assertTrue(out.contains("Stats of: Alex") && out.contains("Summary phys damage: 1-1"), out);
		new ru.velnoren.api.stats.gui.StatsGUI(server.getPlayer("Steve"));
		out = run("show Steve");
		assertTrue(out.contains("Summary phys damage: 17-17") && out.contains("Magic damage: 1-1.2"), out);
	}

	@Test
	void everyStatRegistersWithItsFileAndIsFoundByKeyAndAlias() throws Exception {
		int n = 0;
		for (Field f : BasicStat.class.getFields()) {
			if (!BasicStat.class.isAssignableFrom(f.getType())) continue;
			BasicStat stat = (BasicStat) f.get(null);
			n++;
			assertSame(stat, BasicStat.getByKey(stat.getKeyName().toLowerCase()));
			for (String alias : stat.getKeyAliases())
				assertSame(stat, BasicStat.getByKey(alias), alias);
			// setUp wrote only six of these files, so the rest come from the plug-in at start.
			assertTrue(read("stats/" + stat.getKeyName().toLowerCase() + ".yml").contains(stat.getKeyName() + ":"));
		}
		assertEquals(18, n);
		assertEquals(n, BasicStat.getStats().size());
	}
}
