/*
 * Offers one name-tag button per ItemType in a two-row pane, with a back button at (4,1). Picking
 * a type stores its enum name under "type", exports the item, rebuilds its description and reopens
 * the settings pane for the item found in EIEditor.editingItem.
 */
package ru.velnoren.editor;

import org.bukkit.entity.Player;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.api.item.ItemType;

public class ItemTypePane extends SimplePane
{
	public class ItemTypePage extends LockedPage
	{
		ItemTypePage(ESimpleItem item)
		{
			super(2);
			add(new SimpleElement(ItemStackUtil.toStack(
					"CRAFTING_TABLE:1:0:0\u2665&6Back to Item Editor"),
					(e) -> new ItemSettingsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem())
							.showTo((Player) e.getWhoClicked())), 4, 1, true);
			for (ItemType type : ItemType.values())
			{
				// Type buttons are added without coordinates, unlike the back button, which is
				// fixed at (4,1).
				add(new SimpleElement(ItemStackUtil.toStack(
						"NAME_TAG:1:0:0\u2665&7" + type.getVisualName() + "\u2666&bPick this!"), (e) ->
				{
					item.getSettings().setValue("type", type.name());
					item.export();
					item.processDescription();
					new ItemSettingsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem()).showTo((Player) e.getWhoClicked());
				}));
			}
		}
	}

	public ItemTypePane(ESimpleItem item)
	{
		// 18 slots match the two rows requested by ItemTypePage.
		super("Change your item type", 18, null);
		setPage(new ItemTypePage(item));
	}


}
