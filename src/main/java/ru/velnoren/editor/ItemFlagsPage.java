/*
 * Lets the player toggle every ItemFlag of an item on a one-row page, with purple wool for a set
 * flag and black wool for an unset one. Flag names are kept in a list loaded from the item's
 * item-flags setting. The back button writes that list back, saves the item and reopens the
 * player's ItemPane.
 */
package ru.velnoren.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.velnoren.api.item.ESimpleItem;

public class ItemFlagsPage extends LockedPage{

	public List<String> flags = new ArrayList<>();
	
	public ItemFlagsPage(ESimpleItem stack) {
		super(1, "Editing ItemFlags");
		flags = stack.getSettings().exportArray("item-flags");
		// The saved item is the one held by the player's ItemPane in EIEditor.editingItem, not the
		// constructor argument; an empty list clears the key from the file.
		add(new SimpleElement(ItemStackUtil.toStack("CRAFTING_TABLE:1:0:0♥&6Back to Item Editor"), e->{
			ESimpleItem item = EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem();	
			item.getSettings().removeArray("item-flags");
			if (!flags.isEmpty())
				item.getSettings().importArray(flags, "item-flags");
			else
				item.getFile().set(item.getKey()+".item-flags", null);
			item.export();
			EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).open();
		}), 8, 0, true);
		int px = 0;
		// Flags fill row 0 from column 0 to the right; column 8 holds the back button.
		for (ItemFlag flag : ItemFlag.values()) {
			ItemStack icon = null;
			if (!this.flags.contains(flag.name()))
				icon = ItemStackUtil.toStack("BLACK_WOOL:1:0:0♥&e"+flag.name()+": &5false");
			else
				icon = ItemStackUtil.toStack("PURPLE_WOOL:1:0:0♥&e"+flag.name()+": &5true");
			SimpleElement btn = new SimpleElement(icon, true, px, 0);
			px++;
			btn.setFunction(e->{
				if (flags.contains(flag.name())) {
					flags.remove(flag.name());
					btn.changeType(Material.BLACK_WOOL);
					btn.setIconDisplayName("&e"+flag.name()+": &5false");
					btn.placeOn(e.getInventory(), btn.pX, 0);
				} else {
					flags.add(flag.name());
					btn.changeType(Material.PURPLE_WOOL);
					btn.setIconDisplayName("&e"+flag.name()+": &5true");
					btn.placeOn(e.getInventory(), btn.pX, 0);
				}
			});
			add(btn);
		}
	}

}
