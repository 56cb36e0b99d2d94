/*
 * Shows a one-row inventory where each item flag is a wool toggle: purple when the flag's name is
 * in the list, black otherwise. The list is copied from the item's "item-flags" settings when the
 * pane is built. Clicks change only that in-memory list. Pressing the back button writes the list
 * back, exports the item and reopens the settings pane.
 */
package ru.velnoren.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.item.ESimpleItem;

public class ItemFlagsPane extends SimplePane
{
	public List<String> flags = new ArrayList<>();

	public ItemFlagsPane(ESimpleItem stack)
	{
		super("Editing ItemFlags", 9, null);
		// Replaces the empty list from the field initializer with the item's stored flag names,
		// which the toggles and the back button then share.
		flags = stack.getSettings().exportArray("item-flags");
		setPage(new Flags());
	}
	public class Flags extends LockedPage
	{
		public Flags()
		{
			super(1);
			add(new SimpleElement(ItemStackUtil.toStack(
					"CRAFTING_TABLE:1:0:0\u2665&6Back to Item Editor"),
					(e) ->
					{
						ESimpleItem item = EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem();
						// The old array is removed before anything is written, so the new list
						// replaces it rather than being merged with it.
						item.getSettings().removeArray("item-flags");
						if (!flags.isEmpty())
						{
							item.getSettings().importArray(flags, "item-flags");
						}
						else
						{
							// An empty list clears the key in the item's file directly instead of
							// importing an empty array.
							item.getFile().set(item.getKey() + ".item-flags", null);
						}
						item.export();
						new ItemSettingsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem())
						.showTo((Player) e.getWhoClicked());
					}), 8, 0, true);
			int px = 0;
			for (ItemFlag flag : ItemFlag.values())
			{
				ItemStack stack = null;
				if (!flags.contains(flag.name()))
				{
					stack = ItemStackUtil.toStack(
							"BLACK_WOOL:1:0:0\u2665&e" + flag.name() + ": &5false");
				}
				else
				{
					stack = ItemStackUtil.toStack(
							"PURPLE_WOOL:1:0:0\u2665&e" + flag.name() + ": &5true");
				}
				// Each button's column is fixed when it is created, from the running px counter.
				SimpleElement btn = new SimpleElement(stack, true, px, 0);
				px++;
				// A toggle redraws only its own slot, at btn.pX in row 0. The stored settings stay
				// unchanged until Back is pressed.
				btn.setFunction((e) ->
				{
					if (flags.contains(flag.name()))
					{
						flags.remove(flag.name());
						btn.changeType(Material.BLACK_WOOL);
						btn.setIconDisplayName("&e" + flag.name() + ": &5false");
						btn.placeOn(e.getInventory(), btn.pX, 0);
					}
					else
					{
						flags.add(flag.name());
						btn.changeType(Material.PURPLE_WOOL);
						btn.setIconDisplayName("&e" + flag.name() + ": &5true");
						btn.placeOn(e.getInventory(), btn.pX, 0);
					}
				});
				add(btn);
			}
		}
	}
}
