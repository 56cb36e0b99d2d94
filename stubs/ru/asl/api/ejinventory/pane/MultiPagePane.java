// Stand-in for the core library's paged pane: pages turned per player, optionally wrapping around.
package ru.asl.api.ejinventory.pane;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import ru.asl.api.ejinventory.Page;

public class MultiPagePane implements InventoryHolder {

	private String title;
	private final int size;
	private final boolean cycled;
	private final List<Page> pages = new ArrayList<>();
	private final Map<UUID, Integer> current = new ConcurrentHashMap<>();
	private Inventory inventory;

	public MultiPagePane(String title, int size, boolean cycled) {
		this.title = title;
		this.size = size;
		this.cycled = cycled;
	}

	public void addPage(Page page) {
		pages.add(page);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	Page getPage(HumanEntity player) {
		return pages.isEmpty() ? null : pages.get(current.getOrDefault(player.getUniqueId(), 0));
	}

	public void showTo(Player player) {
		inventory = Bukkit.createInventory(this, size, title);
		fill(inventory, player);
		player.openInventory(inventory);
	}

	public void next(Player player, InventoryClickEvent e) {
		turn(player, e, 1);
	}

	public void previous(Player player, InventoryClickEvent e) {
		turn(player, e, -1);
	}

	// Moves the player's page and redraws the inventory they clicked in.
	private void turn(Player player, InventoryClickEvent e, int step) {
		int n = pages.size(), page = current.getOrDefault(player.getUniqueId(), 0) + step;
		current.put(player.getUniqueId(), cycled ? Math.floorMod(page, n) : Math.max(0, Math.min(n - 1, page)));
		e.getInventory().clear();
		fill(e.getInventory(), player);
	}

	private void fill(Inventory inv, HumanEntity player) {
		Page page = getPage(player);
		if (page != null)
			page.placeOn(inv);
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}
}
