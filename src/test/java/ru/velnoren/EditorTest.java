/*
 * Writes items/a.yml with twelve iron swords and items/z.yml with enough sticks to push the editor
 * list onto a second page, then starts the server. Each test drives its own player through
 * commands, clicks and chat on its own item, and checks the item's section in items/a.yml, the
 * registered ESimpleItem and the inventory as show prints it. The last tests pin down list editing
 * and paging.
 */
package ru.velnoren;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.asl.api.ejcore.yaml.YAML;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.ItemSettingsPane;

/** The in-game item editor: every job through the console, each on its own item, then the rules they rest on. */
class EditorTest extends ServerTest {

	/**
	 * The list shows these in alphabetical order, so att is slot 0, enc 1, flg 2, giv 3, grp 4,
	 * lor 5, lst 6, mat 7, nam 8, old 9, typ 10 and unb 11.
	 */
	static final String IDS = "giv nam lor mat typ enc flg unb att old lst grp";

	@BeforeAll
	static void setUp() throws Exception {
		StringBuilder a = new StringBuilder(), z = new StringBuilder();
		for (String id : IDS.split(" "))
			a.append(id + ":\n  material: IRON_SWORD\n  display:\n    display-name: '&b" + id + "'\n    lore: [L1]\n"
					+ (id.equals("enc") ? "  enchantments: ['DURABILITY:2']\n" : id.equals("att") ? "  attributes: {dodge: 3}\n" : ""));
		// Thirty-four sticks, z12 to z45, bring the total to forty-six, more than one page holds.
		for (int i = 12; i < 46; i++)
			z.append("z" + i + ":\n  material: STICK\n");
		write("items/a.yml", a.toString());
		write("items/z.yml", z.toString());
		// A last category in which no name resolves is left out.
		write("allowedMaterials.txt", new String(EditorTest.class.getResourceAsStream("/allowedMaterials.txt").readAllBytes())
				+ "#Empty|Nothing resolves\nNOT_A_MATERIAL\n");
		start();
	}

	/**
	 * A left click on a list slot opens that item's settings.
	 */
	static void edit(String p, int slot) {
		run("join " + p, "cmd " + p + " eitems editor", "click " + p + " " + slot);
	}

	static YAML file() {
		return new YAML(new File(DATA, "items/a.yml"));
	}

	static String f(String path) {
		return file().getString(path);
	}

	static List<String> list(String path) {
		return file().getStringList(path);
	}

	/**
	 * part is a regex, and limit -1 keeps trailing empty pieces, so "a x a" split on "a" gives
	 * three pieces and a count of 2.
	 */
	static int count(String s, String part) {
		return s.split(part, -1).length - 1;
	}

	@Test
	void listGivesWithoutHintsAndLeftClickOpensSettings() {
		// A right click gives the item; the list icon carries two hint lines, and the given stack
		// only L1.
		String out = run("join Gil", "cmd Gil eitems editor", "show Gil", "click Gil 3 right", "items Gil");
		assertTrue(out.contains("3: IRON_SWORD x1 \"giv\" [L1 |  • LMB to edit |  • RMB to give item]"), out);
		assertTrue(out.contains("hand: IRON_SWORD x1 \"giv\" [L1]\n"), out);
		out = run("click Gil 3", "show Gil");
		assertTrue(out.contains("Editing giv\n") && out.contains("53: IRON_SWORD x1 \"giv\" [L1]"), out);
	}

	@Test
	void createRefusesBadIdsThenWritesRegistersAndLists() throws Exception {
		// GIV collides with giv because ids are compared lower-cased, two further ids are refused
		// as incorrect, and the group prompt repeats once after "bad group" before grp1 creates
		// items/grp1.yml.
		String out = run("join Cro", "cmd Cro eitems editor", "click Cro 50", "chat Cro GIV", "chat Cro ab1", "chat Cro a b",
				"chat Cro znew_one", "chat Cro bad group", "chat Cro grp1", "click Cro 49", "show Cro");
		assertTrue(out.contains("[Cro] That ID already registered!"), out);
		assertEquals(2, count(out, "Incorrect id!"), out);
		assertEquals(2, count(out, "Enter a group"), out);
		assertTrue(read("items/grp1.yml").contains("znew_one:\n  material: WOODEN_SWORD"));
		assertNotNull(ESimpleItem.getById("ZNEW_ONE"));
		assertTrue(out.contains("1: WOODEN_SWORD x1 \"znew_one\""), out);
	}

	@Test
	void createdItemStaysInItsGroupFileWhenAnotherItemThereIsSaved() {
		// zthird goes into group a, the file that holds grp, and saving a renamed grp must keep
		// it.
		run("join Gro", "cmd Gro eitems editor", "click Gro 50", "chat Gro zthird", "chat Gro a");
		edit("Gro", 4);
		run("click Gro 47", "chat Gro &dGroup", "tick 20");
		assertEquals("&dGroup", f("grp.display.display-name"));
		assertEquals("WOODEN_SWORD", f("zthird.material"));
	}

	@Test
	void nameChangesFileItemAndIconAndReopensEditor() {
		edit("Nat", 8);
		// The file keeps the colour code, while the preview in slot 53, the list icon and the
		// given stack show only the text.
		String out = run("click Nat 47", "chat Nat &aRenamed", "tick 20", "show Nat", "cmd Nat eitems editor", "show Nat",
				"click Nat 8 right", "items Nat");
		assertEquals("&aRenamed", f("nam.display.display-name"));
		assertTrue(out.contains("53: IRON_SWORD x1 \"Renamed\" [L1]\n"), out);
		assertTrue(out.contains("8: IRON_SWORD x1 \"Renamed\" [L1 |  • LMB to edit |  • RMB to give item]\n"), out);
		assertTrue(out.contains("hand: IRON_SWORD x1 \"Renamed\" [L1]\n"), out);
	}

	@Test
	void loreAndDescriptionEditAndCancel() {
		edit("Lou", 5);
		// add then text appends, a number then text replaces that line, and done saves, so L1
		// becomes L0 and L2 is appended; slot 49 edits the description the same way.
		run("click Lou 48", "chat Lou add", "chat Lou L2", "chat Lou 0", "chat Lou L0", "chat Lou done", "tick 20",
				"click Lou 49", "chat Lou add", "chat Lou D1", "chat Lou done", "tick 20");
		assertEquals(List.of("L0", "L2"), list("lor.display.lore"));
		assertEquals(List.of("D1"), list("lor.display.description"));
		// cancel after a finished add discards the whole session, so the file keeps L0 and L2.
		String out = run("click Lou 48", "chat Lou remove 0", "chat Lou add", "chat Lou X", "chat Lou cancel", "tick 20", "show Lou");
		assertEquals(List.of("L0", "L2"), list("lor.display.lore"));
		assertTrue(out.contains("53: IRON_SWORD x1 \"lor\" [L0 | L2 | D1]"), out);
		// cancel while add waits for text aborts only the add, and done then saves the removal,
		// leaving L2.
		run("click Lou 48", "chat Lou remove 0", "chat Lou add", "chat Lou cancel", "chat Lou done", "tick 20");
		assertEquals(List.of("L2"), list("lor.display.lore"));
	}

	@Test
	void materialFromCategoryPage() {
		edit("Max", 7);
		// The unresolvable #Empty category is absent from the category page; category 0 is
		// Weapons, and its slot 4 picks DIAMOND_SWORD.
		String out = run("click Max 50", "show Max", "click Max 0", "click Max 4", "show Max", "cmd Max eitems editor", "show Max");
		assertTrue(out.contains("0: WOODEN_SWORD x1 \"#Weapons\" [Swords, bows and tridents]") && !out.contains("#Empty")
				&& out.contains("49: CRAFTING_TABLE x1 \"Back to Item Editor\""), out);
		assertEquals("DIAMOND_SWORD", f("mat.material"));
		assertTrue(out.contains("53: DIAMOND_SWORD x1 \"mat\"") && out.contains("7: DIAMOND_SWORD x1 \"mat\""), out);
	}

	@Test
	void typePageSetsTypeAndDescription() {
		edit("Tim", 10);
		// Slot 2 stores TOOL and adds the visual name Tool after the lore.
		String out = run("click Tim 51", "show Tim", "click Tim 2", "show Tim", "cmd Tim eitems editor", "show Tim");
		assertTrue(out.contains("0: NAME_TAG x1 \"Weapon\"") && out.contains("3: NAME_TAG x1 \"Other\""), out);
		assertEquals("TOOL", f("typ.type"));
		assertTrue(out.contains("53: IRON_SWORD x1 \"typ\" [L1 | Tool]") && out.contains("10: IRON_SWORD x1 \"typ\" [L1 | Tool |  • LMB"), out);
	}

	@Test
	void enchantmentsRaiseLowerRemoveAndBackWrites() {
		edit("Eve", 1);
		// Left click raises and right click lowers: Unbreaking goes 2, 3, 4 and back to 3,
		// Sharpness is added at 1, and Smite, raised to 1 and lowered to 0, is dropped; sorting
		// makes the check independent of write order.
		String out = run("click Eve 39", "show Eve", "click Eve 20", "click Eve 20", "click Eve 20 right", "click Eve 11",
				"click Eve 12", "click Eve 12 right", "click Eve 44", "click Eve 39", "show Eve");
		assertTrue(out.contains("20: ENCHANTED_BOOK x1 \"Unbreaking | Lv.2\""), out);
		assertEquals(List.of("DAMAGE_ALL:1", "DURABILITY:3"), list("enc.enchantments").stream().sorted().toList());
		assertTrue(out.contains("20: ENCHANTED_BOOK x1 \"Unbreaking | Lv.3\"") && out.contains("11: ENCHANTED_BOOK x1 \"Sharpness | Lv.1\"")
				&& out.contains("12: BOOK x1 \"Smite | Lv.0\""), out);
	}

	@Test
	void itemFlagsToggleAndEmptyListRemovesKey() {
		edit("Flo", 2);
		// Wool is purple for a set flag and black for an unset one; HIDE_UNBREAKABLE toggled twice
		// ends unset.
		String out = run("click Flo 40", "click Flo 0", "click Flo 2", "click Flo 2", "show Flo", "click Flo 8");
		assertTrue(out.contains("0: PURPLE_WOOL x1 \"HIDE_ENCHANTS: true\"") && out.contains("2: BLACK_WOOL x1 \"HIDE_UNBREAKABLE: false\""), out);
		assertEquals(List.of("HIDE_ENCHANTS"), list("flg.item-flags"));
		assertEquals(List.of("HIDE_ENCHANTS"), ESimpleItem.getById("flg").getSettings().exportArray("item-flags"));
		// Unsetting the last flag leaves an empty list, which export() removes from the file.
		run("click Flo 40", "click Flo 0", "click Flo 8");
		assertFalse(file().contains("flg.item-flags"));
	}

	@Test
	void unbreakableTogglesAndRepairableCycles() {
		edit("Una", 11);
		// Slot 41 sets unbreakable in both the file and the registered stack; slot 42 cycles
		// repairable from unset through true, false, random and true, ending repairable.
		String out = run("click Una 41", "show Una");
		assertTrue(out.contains("41: SHIELD x1 \"Unbreakable: true\""), out);
		assertEquals("true", f("unb.is-unbreakable-flag"));
		assertTrue(ESimpleItem.getById("unb").getItemMeta().isUnbreakable());
		for (String state : "true false random true".split(" ")) {
			out = run("click Una 42", "show Una");
			assertTrue(out.contains("42: ANVIL x1 \"Repairable: " + state + "\""), out);
			assertEquals(state, f("unb.repairable"));
		}
		assertTrue(ESimpleItem.getById("unb").isRepairable);
		run("click Una 41");
		assertFalse(ESimpleItem.getById("unb").getItemMeta().isUnbreakable());
	}

	@Test
	void attributesStaticRandomDeleteAndRefusals() {
		edit("Ada", 0);
		// Five value prompts: abc is refused before 5-10 for physical damage, 5-10 before -25% for
		// critical chance, and delete clears dodge. Three range prompts: "35 -5" and "35 a b" are
		// refused before "100 2 2", whose roll shows 2 in the lore.
		String out = run("click Ada 11", "chat Ada abc", "chat Ada 5-10", "tick 20", "click Ada 20", "chat Ada 5-10", "chat Ada -25%",
				"tick 20", "click Ada 24", "chat Ada delete", "tick 20", "click Ada 20 right", "chat Ada 35 -5",
				"chat Ada 35 a b", "chat Ada 100 2 2", "tick 20", "show Ada");
		assertEquals(5, count(out, "Enter new value"), out);
		assertEquals(3, count(out, "Enter new random range"), out);
		assertEquals("5-10", f("att.attributes.physical_damage"));
		assertEquals("-25%", f("att.attributes.critical_chance"));
		assertNull(f("att.attributes.dodge"));
		assertEquals("chance 100% from 2 to 2", f("att.random-attributes.critical_chance"));
		assertTrue(out.contains("11: PAPER x1 \"Physical-Damage: 5-10 | random: 0\"") && out.contains("24: PAPER x1 \"Dodge: 0 | random: 0\""), out);
		assertTrue(out.contains("20: PAPER x1 \"Critical-Chance: -25% | random: chance 100% from 2 to 2\""), out);
		assertTrue(out.contains("53: IRON_SWORD x1 \"att\" [L1 | Physical-Damage: 5-10 | Critical-Chance: -25% | Critical-Chance: 2]"), out);
		run("click Ada 20 right", "chat Ada delete", "tick 20");
		assertNull(f("att.random-attributes.critical_chance"));
	}

	@Test
	void olderScreensEditTheItemBeingEdited() {
		edit("Olga", 9);
		// A settings pane opened straight on the registered item has its own layout (dodge at 24,
		// back arrow at 45), yet its edits land in the same section.
		new ItemSettingsPane(ESimpleItem.getById("old")).showTo(server.getPlayer("Olga"));
		String out = run("show Olga", "click Olga 41", "click Olga 42", "click Olga 51", "click Olga 1", "click Olga 40",
				"click Olga 0", "click Olga 8", "click Olga 50", "show Olga");
		assertTrue(out.contains("24: PAPER x1 \"Dodge: 0\"") && out.contains("45: ARROW x1 \"Back to Menu!\""), out);
		assertEquals("true", f("old.is-unbreakable-flag"));
		assertEquals("false", f("old.repairable"));
		assertEquals("ARMOR", f("old.type"));
		assertEquals(List.of("HIDE_ENCHANTS"), list("old.item-flags"));
		// The attribute keeps its plus sign as typed.
		out = run("click Olga 1", "show Olga", "click Olga 24", "chat Olga +5", "tick 20", "show Olga");
		assertEquals("WOODEN_SHOVEL", f("old.material"));
		assertEquals("+5", f("old.attributes.dodge"));
		assertTrue(out.contains("53: WOODEN_SHOVEL x1 \"old\" [L1 | Armour]") && out.contains("[L1 | Armour | Dodge: +5]"), out);
	}

	@Test
	void listEditingRules() {
		edit("Lia", 6);
		// A number past the end (5), then X, and remove 7 change nothing; only add L2 takes
		// effect.
		run("click Lia 48", "chat Lia 5", "chat Lia X", "chat Lia add", "chat Lia L2", "chat Lia remove 7", "chat Lia done", "tick 20");
		assertEquals(List.of("L1", "L2"), list("lst.display.lore"));
		String out = run("click Lia 48", "chat Lia remove 0", "chat Lia remove 0", "chat Lia done", "tick 20", "show Lia");
		assertTrue(out.contains("lore is empty") && out.contains("53: IRON_SWORD x1 \"lst\"\n"), out);
		assertFalse(file().contains("lst.display.lore"));
		run("click Lia 48");
		for (int i = 0; i < 12; i++)
			run("chat Lia add", "chat Lia M" + i);
		// Two-digit indexes work: 11 replaces M11 with Z, and remove10, without a space, removes
		// M10.
		run("chat Lia 11", "chat Lia Z", "chat Lia remove10", "chat Lia done", "tick 20");
		assertEquals(List.of("M0", "M1", "M2", "M3", "M4", "M5", "M6", "M7", "M8", "M9", "Z"), list("lst.display.lore"));
	}

	@Test
	void backToMenuThenNextPageActsOnTheShownPage() {
		edit("Ben", 0);
		// After backing out to the list and paging on, right-click 0 gives the stick shown there,
		// not the first page's item.
		String out = run("click Ben 45", "click Ben 49", "show Ben", "click Ben 0 right", "items Ben");
		assertTrue(out.contains("EIEditor: Choose item first\n0: STICK x1 [") && out.contains("hand: STICK x1\n"), out);
	}

	@Test
	void fortySixItemsFillTwoCycledListPages() {
		String out = run("join Pam", "cmd Pam eitems editor", "show Pam");
		// Page one fills slots 0 to 44; slot 49 pages forward and 48 back, wrapping at both ends.
		assertTrue(out.contains("44: STICK x1 [") && !out.contains("\n45: "), out);
		assertTrue(run("click Pam 49", "show Pam").contains("\n0: STICK x1 ["));
		assertTrue(run("click Pam 48", "show Pam").contains("\n0: IRON_SWORD x1 \"att\""));
		assertTrue(run("click Pam 48", "show Pam").contains("\n0: STICK x1 ["));
		assertTrue(run("click Pam 49", "show Pam").contains("\n0: IRON_SWORD x1 \"att\""));
	}
}
