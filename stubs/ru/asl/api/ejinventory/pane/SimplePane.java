// Stand-in for the core library's one-page pane: an inventory holder that shows its page.
package ru.asl.api.ejinventory.pane;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import ru.asl.api.ejinventory.Page;

public class SimplePane implements InventoryHolder {

	private String title;
	private final int size;
	private Page page;
	private Inventory inventory;

	public SimplePane(String title, int size, Page page) {
		this.title = title;
		this.size = size;
		this.page = page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public Page getPage() {
		return page;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// A fresh inventory with the current page and title each time.
	public void showTo(Player player) {
		player.openInventory(build());
	}

	private Inventory build() {
		inventory = Bukkit.createInventory(this, size, title);
		if (page != null)
			page.placeOn(inventory);
		return inventory;
	}

	@Override
	public Inventory getInventory() {
		return inventory != null ? inventory : build();
	}
}
