/*
 * Builds the six-row settings page for one ESimpleItem and wires each icon to an edit action. The
 * static buttons are shared by every page and look up the clicking player's editor session in
 * EIEditor.editingItem by UUID. The unbreakable toggle, the repairable toggle and the attribute
 * icons are built per page and capture the item passed to the constructor. Text edits close the
 * inventory, start a chat conversation and schedule a ConversationWaitingTask. Toggles change
 * settings in place, redraw their icon and the preview at (8, 5), then call export and
 * EIEditor.update.
 */
package ru.velnoren.editor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.core.Core;
import ru.asl.modules.attributes.AttrType;
import ru.asl.modules.attributes.BasicAttr;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.conversation.ConversationAttr;
import ru.velnoren.editor.conversation.ConversationList;
import ru.velnoren.editor.conversation.ConversationName;
import ru.velnoren.editor.task.ConversationWaitingTask;

public class ItemSettingsPage extends LockedPage {

	/**
	 * Switches the session to the first entry of EIEditor.pages, while toItemSettings, which has
	 * the same icon text, calls open() on the session.
	 */
	public static final SimpleElement toEditor = new SimpleElement(ItemStackUtil.toStack("CRAFTING_TABLE:1:0:0♥&6Back to Item Editor"), e -> {
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).changePage(EIEditor.pages.get(0));
	});
	public static final SimpleElement toItemSettings = new SimpleElement(ItemStackUtil.toStack("CRAFTING_TABLE:1:0:0♥&6Back to Item Editor"), e -> {
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).open();
	});

	static SimpleElement btnBack = new SimpleElement(ItemStackUtil.toStack("ARROW:1:0:0♥&eBack to Menu!"), e -> {
		new EIEditor((Player) e.getWhoClicked());
	});
	
	static SimpleElement btnName = new SimpleElement(ItemStackUtil.toStack("WRITABLE_BOOK:1:0:0♥&6Change display name!"), e -> {
		// The inventory closes first so the player can type in chat; the waiting task then runs
		// every 10 ticks, starting 10 ticks after the click.
		e.getWhoClicked().closeInventory();
		new ConversationName().startConversation((Player)e.getWhoClicked());
		new ConversationWaitingTask((Player)e.getWhoClicked()).runTaskTimer(Core.instance(), 10L, 10L);
	});
	
	static SimpleElement btnLore = new SimpleElement(ItemStackUtil.toStack("OAK_SIGN:1:0:0♥&6Edit lore"), e -> {
		e.getWhoClicked().closeInventory();
		// Seeds the conversation with the item's current "display.lore" list; btnCustom does the
		// same with "display.description".
		new ConversationList("lore", EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem().getSettings().exportArray("display.lore")).startConversation((Player)e.getWhoClicked());
		new ConversationWaitingTask((Player)e.getWhoClicked()).runTaskTimer(Core.instance(), 10L, 10L);
	});
	static SimpleElement btnCustom = new SimpleElement(ItemStackUtil.toStack("DARK_OAK_SIGN:1:0:0♥&6Edit description (same as lore)"), e -> {
		e.getWhoClicked().closeInventory();
		new ConversationList("description", EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem().getSettings().exportArray("display.description")).startConversation((Player)e.getWhoClicked());
		new ConversationWaitingTask((Player)e.getWhoClicked()).runTaskTimer(Core.instance(), 10L, 10L);
	});
	static SimpleElement btnMaterial = new SimpleElement(ItemStackUtil.toStack("CRAFTING_TABLE:1:0:0♥&6Change material"), e -> {
		e.getWhoClicked().closeInventory();
		// Switches to the shared MaterialPickPage.instance, which is set only by
		// MaterialPickPage.init.
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).changePage(MaterialPickPage.instance);
	});
	static SimpleElement btnCustomModelData = new SimpleElement(ItemStackUtil.toStack("NAME_TAG:1:0:0♥&6Change CustomModelData"), e -> {
	});
	static SimpleElement btnEnchants = new SimpleElement(ItemStackUtil.toStack("ENCHANTED_BOOK:1:0:0♥&6Edit enchantments"), e -> {
		new EnchantmentsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem()).showTo((Player)e.getWhoClicked());
	});
	static SimpleElement btnItemFlags = new SimpleElement(ItemStackUtil.toStack("WHITE_BANNER:1:0:0♥&6Edit item hide flags♦&4&lAccepts only after server restart!"), e -> {
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).openFlagsPage();
	});
	static SimpleElement btnItemType = new SimpleElement(ItemStackUtil.toStack("IRON_SWORD:1:0:0♥&6Edit Item type"), e -> {
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).openTypePage();
	});
	static SimpleElement btnStats;
	
	/**
	 * Kept as fields so each click handler can rename its own icon, which a local variable could
	 * not do inside its own initializer.
	 */
	private SimpleElement btnIsUnbreakable;
	private SimpleElement btnIsRepairable;
	
	public ItemSettingsPage(ESimpleItem item) {
		super(6, "Editing "+ItemStackUtil.getDisplayName(item));
		
		// The first label shows the stored "is-unbreakable-flag" string, but clicks flip the
		// item's isUnbreakable field and store it as "true" or "false".
		btnIsUnbreakable = new SimpleElement(ItemStackUtil.toStack("SHIELD:1:0:0♥&6Unbreakable: &5"+(String)item.getSettings().getValue("is-unbreakable-flag")), e -> {
			item.isUnbreakable = !item.isUnbreakable;
			item.getSettings().setValue("is-unbreakable-flag", String.valueOf(item.isUnbreakable));
			ItemStackUtil.setUnbreakable(item, item.isUnbreakable);
			btnIsUnbreakable.setIconDisplayName("&6Unbreakable: &5"+item.isUnbreakable);
				get(5, 4).placeOn(e.getInventory(), 5, 4);
				add(new SimpleElement(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem().toStack(), true), 8, 5, true);
			item.export();
			EIEditor.update(item);
		});
		btnIsRepairable = new SimpleElement(ItemStackUtil.toStack("ANVIL:1:0:0♥&6Repairable: &5"+(String)item.getSettings().getValue("repairable")), e -> {
			String isRepairable = (String)item.getSettings().getValue("repairable");
			// Cycles the stored value "null" → "true" → "false" → "random" → "true", ignoring
			// case; any other value is written back unchanged.
			switch (isRepairable.toLowerCase()) {
				case "null":
					isRepairable = "true";
					break;
				case "true":
					isRepairable = "false";
					break;
				case "false":
					isRepairable = "random";
					break;
				case "random":
					isRepairable = "true";
					break;
			}
			item.getSettings().setValue("repairable", isRepairable);
			item.preInitRandom().processDescription();
			btnIsRepairable.setIconDisplayName("&6Repairable: &5"+isRepairable);
			get(6, 4).placeOn(e.getInventory(), 6, 4);
			add(new SimpleElement(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem().toStack(), true), 8, 5, true);
			item.export();
			EIEditor.update(item);
		});

		// Row 5 holds navigation and text edits, row 4 the other settings, and attribute icons go
		// wherever their own position value puts them.
		add(new SimpleElement(item.toStack(), true), 8, 5, true);
		add(btnBack, 0, 5, true);
		add(btnName, 2, 5, true);
		add(btnLore, 3, 5, true);
		add(btnCustom, 4, 5, true);
		add(btnMaterial, 5, 5, true);
		add(btnItemType, 6, 5, true);
		
		add(btnCustomModelData, 2, 4, true);
		add(btnEnchants, 3, 4, true);
		add(btnItemFlags, 4, 4, true);
		add(btnIsUnbreakable, 5, 4, true);
		add(btnIsRepairable, 6, 4, true);
		
//STATS && RANDOM STATS

		for(BasicAttr attribute : Core.getAttr().getRegistered()) {
			ItemStack icon = new ItemStack(Material.PAPER);

			// A static value of "null" shows as 0, as does a missing random value, e.g. "+2.5"
			// with no random gives "<name>: +2.5 | random: 0".
			String value = (String)item.getSettings().getValue("attributes."+attribute.getKey().toLowerCase());
			String random = (String)item.getSettings().getValue("random-attributes."+attribute.getKey().toLowerCase());

			BasicMetaAdapter.setDisplayName(icon, EText.c("&7"+attribute.getVisualName()+": "+("null".equals(value) ? "0" : value)+" | random: "+(random == null ? "0" : random)));
			BasicMetaAdapter.addLore(icon, EText.c("&f • &bLMB&6 to change static value"));
			BasicMetaAdapter.addLore(icon, EText.c("&f • &bRMB&6 to change random value"));
			BasicMetaAdapter.addLore(icon, EText.c("&7Pattern: "+(attribute.getType() == AttrType.RANGE ? "&e5.25-15.75, -1-1, +2-8" : "&e+7.5%, +2.17, -25%")));
			BasicMetaAdapter.addLore(icon, EText.c("&bYou can use '-' and '+' symbols in beginning"));
			BasicMetaAdapter.addLore(icon, EText.c("&bAlso you can use '%' if u set only single value!"));

			SimpleElement btnStat = new SimpleElement(icon, e -> {
				e.getWhoClicked().closeInventory();
				// Left click edits the "attributes." key and any other click the
				// "random-attributes." key; both record the attribute in EIEditor.pickedAttr.
				if(e.isLeftClick())
					new ConversationAttr(false).startConversation((Player)e.getWhoClicked(),(String)item.getSettings().getValue("attributes."+attribute.getKey().toLowerCase()), attribute.getType());
				else 
					new ConversationAttr(true).startConversation((Player)e.getWhoClicked(), (String)item.getSettings().getValue("random-attributes."+attribute.getKey().toLowerCase()), attribute.getType());
				EIEditor.pickedAttr.put(e.getWhoClicked().getUniqueId(), attribute);
				new ConversationWaitingTask((Player)e.getWhoClicked()).runTaskTimer(Core.instance(), 10L, 10L);
			});
			// Column is position % 9 and row is position / 9, so position 20 lands at (2, 2).
			add(btnStat, attribute.getUniquePosition()%9, attribute.getUniquePosition()/9, true);
		}
	}
}
