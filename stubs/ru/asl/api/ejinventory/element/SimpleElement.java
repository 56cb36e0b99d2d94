// Stand-in for the core library's plain element: an icon with an optional click function.
package ru.asl.api.ejinventory.element;

import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejinventory.Element;

public class SimpleElement implements Element {

	public int pX, pY;
	private ItemStack icon;
	private Consumer<InventoryClickEvent> function;

	public SimpleElement(ItemStack icon, Consumer<InventoryClickEvent> function) {
		this.icon = icon;
		this.function = function;
	}

	// Every click in a pane is cancelled, so a locked element is one without a function.
	public SimpleElement(ItemStack icon, boolean locked) {
		this.icon = icon;
	}

	public SimpleElement(ItemStack icon, boolean locked, int x, int y) {
		this(icon, locked);
		pX = x;
		pY = y;
	}

	@Override
	public ItemStack getIcon() {
		return icon;
	}

	public void changeIcon(ItemStack icon) {
		this.icon = icon;
	}

	public void setIconDisplayName(String name) {
		BasicMetaAdapter.setDisplayName(icon, name);
	}

	public void changeType(Material type) {
		icon.setType(type);
	}

	public void setFunction(Consumer<InventoryClickEvent> function) {
		this.function = function;
	}

	@Override
	public void placeOn(Inventory inventory, int x, int y) {
		inventory.setItem(y * 9 + x, icon);
	}

	@Override
	public void click(InventoryClickEvent e) {
		if (function != null)
			function.accept(e);
	}
}
