/*
 * Starts a server with two items and a convert.yml that also lists an unregistered id and an
 * unknown material, and joins a separate player per scenario so cached results do not cross tests.
 * The tests craft through both hooks and check that a mapped material becomes the item with the
 * crafted amount, that other stacks pass unchanged, and how each player's cache is reused.
 */
package ru.velnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.ei.config.ConvertConfig;

/** The crafting hooks: a craft of a material listed in convert.yml gives the plug-in's item. */
class CraftingTest extends ServerTest {

	/**
	 * Expected line for a converted sword: the display name shows without its colour code, and %d
	 * is the amount.
	 */
	static final String SWORD = "IRON_SWORD x%d \"Sword One\"\n";

	@BeforeAll
	static void setUp() throws Exception {
		write("items/swords.yml", "sword1:\n  material: IRON_SWORD\n  display:\n    display-name: '&bSword One'\nsword2:\n  material: GOLDEN_SWORD\n");
		write("convert.yml", "WOODEN_SWORD: sword1\nSTONE_SWORD: sword2\nBOW: nosuch\nNOT_A_MATERIAL: sword1\n");
		start();
		run("join Cc", "join Rm", "join Ca", "join Re", "join Fr", "join Ot", "join Oc");
	}

	@Test
	void customCraftingCraftGivesTheItem() {
		assertEquals(("craft-cc Cc: " + SWORD.formatted(3)).repeat(2) + "craft-cc Cc: STICK x2\n",
				run("craft-cc Cc WOODEN_SWORD 3", "craft-cc Cc STICK 2"));
	}

	@Test
	void recipeManagerCraftGivesTheItem() {
		assertEquals("craft-rm Rm: " + SWORD.formatted(2) + "craft-rm Rm: STICK x4\n",
				run("craft-rm Rm WOODEN_SWORD 2", "craft-rm Rm STICK 4"));
	}

	@Test
	void attemptConversionGivesTheMappedItemWithTheAmount() {
		// NOT_A_MATERIAL is dropped because it does not resolve, while BOW stays even though
		// "nosuch" is not a registered id.
		assertEquals(Map.of(Material.WOODEN_SWORD, "sword1", Material.STONE_SWORD, "sword2", Material.BOW, "nosuch"), ConvertConfig.convert);
		ItemStack converted = ConvertConfig.attemptConversion(new ItemStack(Material.WOODEN_SWORD, 5));
		ESimpleItem sword = ESimpleItem.getById("sword1");
		assertEquals(5, converted.getAmount());
		// The conversion is a clone, so the registered item keeps amount 1.
		assertEquals(1, sword.getAmount());
		assertEquals(true, sword.isSimilar(converted));
		ItemStack stick = new ItemStack(Material.STICK, 2), bow = new ItemStack(Material.BOW);
		assertSame(stick, ConvertConfig.attemptConversion(stick));
		assertSame(bow, ConvertConfig.attemptConversion(bow));
	}

	@Test
	void secondCraftReusesThePlayersCache() {
		run("craft-cc Ca WOODEN_SWORD", "craft-rm Re WOODEN_SWORD 2");
		assertEquals("craft-cc Ca: " + SWORD.formatted(1) + "craft-cc Ca: " + SWORD.formatted(1) + "craft-rm Re: " + SWORD.formatted(2),
				run("craft-cc Ca WOODEN_SWORD", "craft-rm Re WOODEN_SWORD 2"));
		// Swapping every cached stack for apples shows which craft reads the cache: one apple line
		// per cached player, while Fr, who never crafted, still gets the sword.
		ConvertConfig.cache.replaceAll((uid, item) -> new ItemStack(Material.APPLE, 7));
		assertEquals("craft-cc Ca: " + SWORD.formatted(1) + "craft-cc Ca: APPLE x7\n", run("craft-cc Ca WOODEN_SWORD"));
		assertEquals("craft-rm Re: APPLE x7\ncraft-rm Re: " + SWORD.formatted(1) + "craft-rm Fr: " + SWORD.formatted(2),
				run("craft-rm Re WOODEN_SWORD 2", "craft-rm Re WOODEN_SWORD", "craft-rm Fr WOODEN_SWORD 2"));
	}

	@Test
	void bothHooksConvertAnotherListedMaterialAfterTheFirst() {
		// sword2 has no display name, so its line shows only material and amount.
		assertEquals("craft-rm Ot: " + SWORD.formatted(2) + "craft-rm Ot: GOLDEN_SWORD x1\ncraft-rm Ot: GOLDEN_SWORD x1\n",
				run("craft-rm Ot WOODEN_SWORD 2", "craft-rm Ot STONE_SWORD", "craft-rm Ot STONE_SWORD"));
		run("craft-cc Oc WOODEN_SWORD");
		assertEquals("craft-cc Oc: GOLDEN_SWORD x1\n".repeat(2), run("craft-cc Oc STONE_SWORD"));
	}
}
