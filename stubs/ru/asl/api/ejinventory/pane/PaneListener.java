// Stand-in for the core library's pane click listener: cancels clicks in panes and runs the clicked element.
package ru.asl.api.ejinventory.pane;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

import ru.asl.api.ejinventory.Element;
import ru.asl.api.ejinventory.Page;

public class PaneListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		InventoryHolder holder = e.getInventory().getHolder();
		Page page;
		if (holder instanceof SimplePane)
			page = ((SimplePane) holder).getPage();
		else if (holder instanceof MultiPagePane)
			page = ((MultiPagePane) holder).getPage(e.getWhoClicked());
		else
			return;
		e.setCancelled(true);
		int slot = e.getRawSlot();
		if (page == null || slot < 0 || slot >= e.getInventory().getSize() || slot >= page.getRows() * 9)
			return;
		Element element = page.get(slot % 9, slot / 9);
		if (element != null)
			element.click(e);
	}
}
