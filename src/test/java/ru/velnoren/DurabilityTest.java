/*
 * Starts a server with a Dodge stat of base 0, an iron sword item whose lore reads "Dodge: 100",
 * an unbreakable bow item, and zombie z. Each test joins its own player, hits, shoots or runs the
 * debug command, then reads the slots, where a worn item shows "damage n".
 */
package ru.velnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The debug command and durability wear through CombatEventListener and DManager. */
class DurabilityTest extends ServerTest {

	@BeforeAll
	static void setUp() throws Exception {
		write("stats/dodge.yml", "DODGE:\n  base-value: '0'\n");
		// In the editor list blade is slot 0 and bow slot 1, which the tests right-click to take.
		write("items/d.yml", "blade:\n  material: IRON_SWORD\n  display:\n    lore: ['Dodge: 100']\n"
				+ "bow:\n  material: BOW\n  is-unbreakable-flag: 'true'\n");
		start();
		run("spawn ZOMBIE z");
	}

	static List<String> items(String name) {
		return run("items " + name).lines().toList();
	}

	static void has(String name, String... lines) {
		List<String> items = items(name);
		for (String line : lines)
			assertTrue(items.contains(line), line + " in " + items);
	}

	@Test
	void debugCommandAnswersDurabilityUsageAndRefusesTheConsole() {
		assertTrue(run("join Steve", "tick 10", "cmd Steve eitems debug durability").contains("[Steve] This item has no durability"));
		run("give Steve DIAMOND_SWORD 1 hand");
		// A diamond sword's maximum is 1561, so one hit by its holder leaves 1560.
		assertTrue(run("cmd Steve eitems debug durability").contains("[Steve] Durability: 1561/1561"));
		run("hit Steve z");
		assertTrue(run("cmd Steve eitems debug durability").contains("[Steve] Durability: 1560/1561"));
		assertTrue(run("cmd Steve eitems debug").contains("[Steve] Incorrect argument: /eitems debug <debugType>"));
		assertTrue(run("cmd console eitems debug durability").contains("[console] This command can only be run by a player"));
		// An unknown debug type answers nothing.
		assertEquals("", run("cmd Steve eitems debug foo"));
	}

	@Test
	void meleeHitWearsTheAttackersHandsButNotAShield() {
		// After Ann's hit and the zombie's hit each sword is at damage 1, so only attacking wears
		// the hands; a shield in the off hand is not worn by attacking.
		run("join Ann", "give Ann IRON_SWORD 1 hand", "give Ann GOLDEN_SWORD 1 offhand", "tick 10", "hit Ann z", "hit z Ann");
		has("Ann", "hand: IRON_SWORD x1 damage 1", "offhand: GOLDEN_SWORD x1 damage 1");
		run("give Ann SHIELD 1 offhand", "hit Ann z");
		has("Ann", "hand: IRON_SWORD x1 damage 2", "offhand: SHIELD x1");
	}

	@Test
	void hitOnPlayerWearsArmourAndShieldNotTheHand() {
		// Being hit wears every armour piece and the shield by one, but not the main-hand sword.
		run("join Bob", "give Bob IRON_HELMET 1 head", "give Bob IRON_CHESTPLATE 1 chest", "give Bob IRON_LEGGINGS 1 legs",
				"give Bob IRON_BOOTS 1 feet", "give Bob SHIELD 1 offhand", "give Bob STONE_SWORD 1 hand", "tick 10", "hit z Bob");
		has("Bob", "head: IRON_HELMET x1 damage 1", "chest: IRON_CHESTPLATE x1 damage 1", "legs: IRON_LEGGINGS x1 damage 1",
				"feet: IRON_BOOTS x1 damage 1", "offhand: SHIELD x1 damage 1", "hand: STONE_SWORD x1");
	}

	@Test
	void shootingWearsBowAndCrossbowOnceAndNotUnbreakable() {
		run("join Cat", "tick 10", "give Cat BOW 1 hand", "shoot Cat z");
		has("Cat", "hand: BOW x1 damage 1");
		run("give Cat CROSSBOW 1 hand", "shoot Cat z");
		has("Cat", "hand: CROSSBOW x1 damage 1");
		// Fay takes the unbreakable bow from the editor list, and shooting leaves it unworn.
		run("join Fay", "tick 10", "cmd Fay eitems editor", "click Fay 1 right", "shoot Fay z");
		has("Fay", "hand: BOW x1");
	}

	@Test
	void pluginItemsDoNotWearAndCancelledHitsWearNothing() {
		// Dan holds the plugin's blade, which his own hit leaves unworn; after rejoining, hits on
		// him are expected to be cancelled, and then neither his helmet nor Eve's sword wears.
		run("join Dan", "join Eve", "tick 10", "cmd Dan eitems editor", "click Dan 0 right", "give Dan IRON_HELMET 1 head", "hit Dan z");
		has("Dan", "hand: IRON_SWORD x1 [Dodge: 100]");
		run("quit Dan", "join Dan", "tick 10", "give Eve IRON_SWORD 1 hand");
		assertTrue(run("hit Eve Dan").contains("hit Eve -> Dan: cancelled"));
		assertTrue(run("hit z Dan").contains("cancelled"));
		has("Dan", "head: IRON_HELMET x1");
		has("Eve", "hand: IRON_SWORD x1");
	}

	@Test
	void itemWornToItsMaximumBreaks() {
		run("join Gus", "tick 10", "give Gus CARROT_ON_A_STICK 1 hand");
		// A carrot on a stick has maximum 25: 24 hits leave damage 24, and the 25th makes damage
		// 25, not below the maximum, so DManager clears the hand slot.
		for (int i = 0; i < 24; i++)
			run("hit Gus z");
		has("Gus", "hand: CARROT_ON_A_STICK x1 damage 24");
		run("hit Gus z");
		assertFalse(run("items Gus").contains("hand:"));
	}
}
