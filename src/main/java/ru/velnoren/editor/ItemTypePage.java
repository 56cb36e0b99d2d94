/*
 * Builds a two-row page with one icon per ItemType value and a back button at (4, 1) that reopens
 * the player's editor session. Picking a type writes it to the item captured by the constructor,
 * then reopens the session.
 */
package ru.velnoren.editor;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.api.item.ItemType;

public class ItemTypePage extends LockedPage {

	ItemTypePage(ESimpleItem item) {
		super(2, "Change your item type");
		
		add(new SimpleElement(ItemStackUtil.toStack("CRAFTING_TABLE:1:0:0♥&6Back to Item Editor"), e -> {
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).open();
		}), 4,1,true);
		
		
		// Type icons are added without coordinates.
		for(ItemType type : ItemType.values()) {
			add(new SimpleElement(ItemStackUtil.toStack("NAME_TAG:1:0:0♥&7"+type.getVisualName()+"♦&bPick this!"), e -> {
				// Stores the enum constant name, not the visual name, then exports and refreshes
				// the description and the list icon.
				item.getSettings().setValue("type", type.name());
				item.export();
				item.processDescription();
				EIEditor.update(item);
				EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).open();
			}));
		}
	}

}
