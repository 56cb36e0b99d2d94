/*
 * Writes one item file, starts the server and checks that the item editor lists that item in slot
 * 0, with the navigation and create buttons in slots 48 to 50.
 */
package ru.velnoren;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start: the plug-in enables, registers its command and lists the items of the items folder. */
class StartTest extends ServerTest {

	@BeforeAll
	static void setUp() throws Exception {
		write("items/swords.yml", "blade:\n  material: IRON_SWORD\n  display:\n    display-name: '&bBlade'\n");
		start();
	}

	@Test
	void editorListsTheItemsWithTheNavigationRow() {
		String out = run("join Steve", "tick 10", "cmd Steve eitems editor", "show Steve");
		assertTrue(out.contains("0: IRON_SWORD x1 \"Blade\""), out);
		assertTrue(out.contains("48: ARROW x1 \"Previous Page\""), out);
		assertTrue(out.contains("49: ARROW x1 \"Next Page\""), out);
		assertTrue(out.contains("50: WRITABLE_BOOK x1 \"Create new Item!\""), out);
	}
}
