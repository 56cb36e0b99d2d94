// Stand-in for the core library's fixed page: elements at grid positions, slot = y * 9 + x.
package ru.asl.api.ejinventory.page;

import org.bukkit.inventory.Inventory;

import ru.asl.api.ejinventory.Element;
import ru.asl.api.ejinventory.Page;
import ru.asl.api.ejinventory.element.SimpleElement;

public class LockedPage implements Page {

	private final int rows;
	private String title;
	private final Element[] elements;

	public LockedPage(int rows) {
		this(rows, null);
	}

	public LockedPage(int rows, String title) {
		this.rows = rows;
		this.title = title;
		this.elements = new Element[rows * 9];
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getRows() {
		return rows;
	}

	@Override
	public Element get(int x, int y) {
		return elements[y * 9 + x];
	}

	/**
	 * Takes the first free slot, row by row; a full page ignores the element.
	 */
	@Override
	public void add(Element element) {
		for (int i = 0; i < elements.length; i++)
			if (elements[i] == null) {
				put(element, i % 9, i / 9);
				return;
			}
	}

	@Override
	public void add(Element element, int x, int y, boolean replace) {
		if (replace || elements[y * 9 + x] == null)
			put(element, x, y);
	}

	private void put(Element element, int x, int y) {
		elements[y * 9 + x] = element;
		if (element instanceof SimpleElement) {
			((SimpleElement) element).pX = x;
			((SimpleElement) element).pY = y;
		}
	}

	@Override
	public void placeOn(Inventory inventory) {
		for (int i = 0; i < elements.length && i < inventory.getSize(); i++)
			if (elements[i] != null)
				elements[i].placeOn(inventory, i % 9, i / 9);
	}
}
