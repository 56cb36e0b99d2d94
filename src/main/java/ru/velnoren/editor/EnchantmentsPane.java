/*
 * Shows one book per server enchantment for a single item; left click raises and right click
 * lowers its level. Edits go into a working map and into one ItemMeta taken when the page is
 * built. Only the back button writes them to the item's settings, saves the item, puts the meta
 * back, refreshes the editor list and reopens the player's ItemPane.
 */
package ru.velnoren.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import ru.asl.api.bukkit.enchant.EnchantAdapter;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.ei.EI;

public class EnchantmentsPane extends SimplePane{

	public EnchantmentsPane(ESimpleItem item) {
		super("Select enchants for item", 45, null);
		setPage(new EnchantsListPage(item));
	}

	public class EnchantsListPage extends LockedPage{

		/**
		 * Current level per enchantment; an unset enchantment is absent rather than stored at
		 * level 0.
		 */
		private Map<Enchantment, Integer> enchants = new HashMap<>();

		public EnchantsListPage(ESimpleItem item) {
			super(5);
			ItemMeta meta = item.getItemMeta();
			for (Map.Entry<Enchantment, Integer> ench : item.getEnchantments().entrySet()) {
				enchants.put(ench.getKey(), ench.getValue());
			}
			// The back button sits at column 8, row 4 of the 5-row page, and it needs an ItemPane
			// recorded for the clicking player in EIEditor.editingItem.
			add(new SimpleElement(ItemStackUtil.toStack(EI.getGuiConfig().getString(EIEditor.backToEditor, "CRAFTING_TABLE:1:0:0♥&6Back to Item Editor", true)), e->{
				List<String> toExport = new ArrayList<>();
				for (Map.Entry<Enchantment, Integer> enchEntry : enchants.entrySet()) {
					toExport.add(EnchantAdapter.getByKey(enchEntry.getKey()).getName()+":"+enchEntry.getValue());
				}
				item.getSettings().removeArray("enchantments");
				// With no enchantments left, the whole key is cleared from the item's file instead
				// of keeping an empty list.
				if (!toExport.isEmpty())
					item.getSettings().importArray(toExport, "enchantments");
				else
					item.getFile().set(item.getKey()+".enchantments", null);
				item.export();
				item.setItemMeta(meta);
				EIEditor.update(item);
				EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).open();
			}), 8, 4, true);
			int pos = 0;
			// Buttons fill slots in order at column pos%9 and row pos/9, so the tenth enchantment
			// (pos 9) lands at column 0, row 1.
			for (Enchantment ench : Enchantment.values()) {
				int val = 0;
				if (enchants.containsKey(ench))
					val = enchants.get(ench);	
				EnchantAdapter enchant = EnchantAdapter.getByKey(ench);
				// An unset enchantment shows a plain BOOK at Lv.0 and a set one an ENCHANTED_BOOK;
				// the name comes from the config and defaults to the key name in title case, with
				// underscores turned into spaces.
				SimpleElement btn = new SimpleElement(ItemStackUtil.toStack(EIEditor.getKey(EI.getGuiConfig().getString(EIEditor.enchantTemplate, "$0:1:0:0♥&e$1 | Lv.$2", true), 
						val < 1 ? "BOOK":"ENCHANTED_BOOK",
						EI.getGuiConfig().getString("enchants."+enchant.getKeyName(), WordUtils.capitalizeFully(enchant.getKeyName().replaceAll("_", " ")), true),
						val
						)), true, pos%9, pos/9);
				btn.setFunction(e->{
					// Left click adds one level, so 2 becomes 3; the true flag lets the meta
					// accept levels past the enchantment's normal maximum.
					if (e.isLeftClick()) {
						int value = 1;
						if (enchants.containsKey(ench)) {
							value += enchants.get(ench);
							enchants.put(ench, value);
						} else {
							enchants.put(ench, value);
							btn.changeType(Material.ENCHANTED_BOOK);
						}
						meta.addEnchant(ench, value, true);
						SimpleElement btnE = (SimpleElement) get(btn.pX, btn.pY);
						btnE.setIconDisplayName("&e"+EI.getGuiConfig().getString("enchants."+enchant.getKeyName(), WordUtils.capitalizeFully(enchant.getKeyName().replaceAll("_", " ")), true)+" | Lv."+value);
						btnE.placeOn(e.getInventory(), btnE.pX, btnE.pY);
					}
					if (e.isRightClick()) {
						int value = 0;
						// A right click on an unset enchantment does nothing; lowering from level
						// 1 removes it and turns the icon back into a BOOK.
						if (!enchants.containsKey(ench)) return;
						value = enchants.get(ench);
						if (value-1 < 1) {
							enchants.remove(ench);
							meta.removeEnchant(ench);
							btn.changeType(Material.BOOK);
						} else {
							enchants.put(ench, value-1);
							meta.addEnchant(ench, value-1, true);
						}
						SimpleElement btnE = (SimpleElement) get(btn.pX, btn.pY);
						btnE.setIconDisplayName("&e"+EI.getGuiConfig().getString("enchants."+enchant.getKeyName(), WordUtils.capitalizeFully(enchant.getKeyName().replaceAll("_", " ")), true)+" | Lv."+(value-1));
						btnE.placeOn(e.getInventory(), btnE.pX, btnE.pY);
					}
				});
				pos++;
				add(btn);
			}
		}
		
	}

}
