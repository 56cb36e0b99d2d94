/*
 * Splits all loaded items into pages of the editor's item browser and gives each item a click
 * action: left click opens an ItemPane for it, and right click hands the player a copy.
 */
package ru.velnoren.editor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.InventoryUtil;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.velnoren.api.item.ESimpleItem;

public class ItemListPage extends LockedPage{

	/**
	 * Rebuilds EIEditor.pages from scratch and skips null and AIR items. Each full page holds 45
	 * items in rows 0 to 4. With 90 items the early return gives two pages, 91 items give three
	 * with one item on the last, and no items give one empty page.
	 */
	public static void init() {
		if (!EIEditor.pages.isEmpty())
			EIEditor.pages.clear();
		List<ESimpleItem> items = new ArrayList<>();
		// Items are taken in key order, so every page is sorted.
		Iterator<ESimpleItem> iter = ESimpleItem.getItems().stream().sorted(Comparator.comparing(ESimpleItem::getKey)).iterator();
		while (iter.hasNext()) {
			ESimpleItem item = iter.next();
			if (item != null && item.getType() != Material.AIR) {
				items.add(item);
				if (items.size() == 45) {
					EIEditor.pages.add(new ItemListPage(items));
					items = new ArrayList<>();
					if (!iter.hasNext()) return;
				}
			}
		}
		EIEditor.pages.add(new ItemListPage(items));
	}
	
	public ItemListPage(List<ESimpleItem> items) {
		super(6);
		for (ESimpleItem item : items) {
			ItemStack stack = item.toStack().clone();
			BasicMetaAdapter.addLore(stack, "&f • &bLMB&f to edit", "&b • RMB&f to give item");
			SimpleElement btnItem = new SimpleElement(stack, e->{
				if (e.isLeftClick()) {
					e.getWhoClicked().closeInventory();
					ItemPane pane = new ItemPane(item, (Player)e.getWhoClicked());
					pane.open();
					// Recorded so that the item's sub-pages can find this pane when their back
					// buttons are pressed.
					EIEditor.editingItem.put(e.getWhoClicked().getUniqueId(), pane);
				}
				if (e.isRightClick())
					InventoryUtil.addItem(item.toStack().clone(), (Player) e.getWhoClicked());
			});
			add(btnItem);
		}
		
	}

}
