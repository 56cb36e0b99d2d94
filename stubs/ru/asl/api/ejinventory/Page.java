// Stand-in for the core library's inventory page: a grid of elements, nine columns wide.
package ru.asl.api.ejinventory;

import org.bukkit.inventory.Inventory;

public interface Page {

	Element get(int x, int y);

	void add(Element element);

	void add(Element element, int x, int y, boolean replace);

	String getTitle();

	int getRows();

	void placeOn(Inventory inventory);
}
