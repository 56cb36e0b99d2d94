/*
 * Builds the 54-slot main editor for one item. It holds a bottom-row toolbar, a row of toggles and
 * sub-menu buttons above it, a live preview of the item in the corner, and one paper button per
 * registered stat. The two toggles close over the item passed in, write straight to its settings,
 * then export it and call EIEditor.update. The shared static buttons hold no item and look it up
 * by the clicking player's UUID in EIEditor.editingItem, so that map must already hold an entry
 * for the player. Text edits close the inventory, start a chat conversation and schedule a
 * ConversationWaitingTask every 10 ticks.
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
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.asl.modules.attributes.AttrType;
import ru.asl.modules.attributes.BasicAttr;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.conversation.ConversationList;
import ru.velnoren.editor.conversation.ConversationName;
import ru.velnoren.editor.conversation.ConversationStat;
import ru.velnoren.editor.task.ConversationWaitingTask;

public class ItemSettingsPane extends SimplePane
{

	public ItemSettingsPane(ESimpleItem item)
	{
		super("Editing " + ItemStackUtil.getDisplayName(item), 54, null);
		setPage(new StatSettingsPage(item));
	}
	/**
	 * Each new StatSettingsPage writes these fields, and the toggle lambdas read them to relabel
	 * the clicked button.
	 */
	private SimpleElement btnIsUnbreakable;
	private SimpleElement btnIsRepairable;

	public class StatSettingsPage extends LockedPage
	{
		public StatSettingsPage(ESimpleItem item)
		{
			super(6);
			// The initial label comes from the stored settings string, not from the isUnbreakable
			// field.
			btnIsUnbreakable = new SimpleElement(ItemStackUtil.toStack(
					"SHIELD:1:0:0\u2665&6Unbreakable: &5" + (String) item.getSettings().getValue("is-unbreakable-flag")), (e) ->
					{
						// The in-memory flag is flipped first, then mirrored into settings as
						// "true" or "false" and onto the stack, so all three agree.
						item.isUnbreakable = !item.isUnbreakable;
						item.getSettings().setValue("is-unbreakable-flag", String.valueOf(item.isUnbreakable));
						ItemStackUtil.setUnbreakable(item, item.isUnbreakable);
						// After relabelling, the toggle at (5,4) and the preview at (8,5) are
						// placed again, so the open inventory shows the change without reopening.
						btnIsUnbreakable.setIconDisplayName("&6Unbreakable: &5" + item.isUnbreakable);
						get(5, 4).placeOn(e.getInventory(), 5, 4);
						get(8, 5).placeOn(e.getInventory(), 8, 5);
						item.export();
						EIEditor.update(item);
					});
			btnIsRepairable = new SimpleElement(ItemStackUtil.toStack(
					"ANVIL:1:0:0\u2665&6Repairable: &5" + (String) item.getSettings().getValue("repairable")), (e) ->
					{
						// Repairable affects only the generated description, so processDescription
						// is called instead of changing the stack; then slot (6,4) and the preview
						// are redrawn.
						item.isRepairable = !item.isRepairable;
						item.getSettings().setValue("repairable", String.valueOf(item.isRepairable));
						item.processDescription();
						btnIsRepairable.setIconDisplayName("&6Repairable: &5" + item.isRepairable);
						get(6, 4).placeOn(e.getInventory(), 6, 4);
						get(8, 5).placeOn(e.getInventory(), 8, 5);
						item.export();
						EIEditor.update(item);
					});
			// Corner preview taken from item.toStack() when the page is built; the toggles redraw
			// this element at (8,5).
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
			// One paper icon per registered stat, read from "attributes." plus the lowercased key; a
			// missing value (the settings read it as "null") is shown as 0.
			for (BasicAttr stat : Core.getAttr().getRegistered())
			{
				ItemStack icon = new ItemStack(Material.PAPER);
				String value = (String) item.getSettings().getValue("attributes." + stat.getKey().toLowerCase());
				BasicMetaAdapter.setDisplayName(icon, EText.c("&7" + stat.getVisualName() + ": "
						+ ((value == null || "null".equals(value)) ? "0" : value)));
				BasicMetaAdapter.addLore(icon, new String[]
						{ EText.c("&f \u2022 &bLMB&6 to change value") });
				// The hint pattern depends on the stat type: RANGE stats show min-max pairs, and
				// other stats show flat or percent values.
				BasicMetaAdapter.addLore(icon,
						new String[]
								{ EText.c("&7Pattern: " + ((stat.getType() == AttrType.RANGE)
										? "&e5.25-15.75, -1-1, +2-8"
										: "&e+7.5%, +2.17, -25%")) });
				BasicMetaAdapter.addLore(icon, new String[]
						{ EText.c("&bYou can use '-' and '+' symbols in beginning") });
				BasicMetaAdapter.addLore(icon, new String[]
						{ EText.c("&band '%' symbol in the end of value") });
				// A click closes the inventory, starts a chat conversation seeded with the stored
				// value and the stat's type, and records the stat in EIEditor.pickedAttr under the
				// player's UUID. It then starts the waiting task after 10 ticks, repeating every
				// 10.
				SimpleElement btnStat = new SimpleElement(icon, (e) ->
				{
					e.getWhoClicked().closeInventory();
					new ConversationStat(false).startConversation((Player) e.getWhoClicked(),
							(String) item.getSettings().getValue("attributes." + stat.getKey().toLowerCase()),
							stat.getType());
					EIEditor.pickedAttr.put(e.getWhoClicked().getUniqueId(), stat);
					new ConversationWaitingTask((Player) e.getWhoClicked()).runTaskTimer(Core.instance(), 10, 10);
				});
				add(btnStat);
			}
		}
	}
	/**
	 * Shared back button for other panes such as MaterialPickPane. It builds a new settings pane
	 * on every click, so the page reflects the item's current state.
	 */
	public static final SimpleElement toItemEditing = new SimpleElement(ItemStackUtil.toStack(
			"CRAFTING_TABLE:1:0:0\u2665&6Back to Item Editor"),
			(e) -> new ItemSettingsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem())
					.showTo((Player) e.getWhoClicked()));
	/**
	 * The static buttons hold no item; each click resolves it from EIEditor.editingItem.
	 */
	static SimpleElement btnBack = new SimpleElement(ItemStackUtil.toStack(
			"ARROW:1:0:0\u2665&eBack to Menu!"), (e) ->
			{
				e.getWhoClicked().closeInventory();
				new EIEditor((Player) e.getWhoClicked());
			});
	static SimpleElement btnName = new SimpleElement(ItemStackUtil.toStack(
			"WRITABLE_BOOK:1:0:0\u2665&6Change display name!"), (e) ->
			{
				e.getWhoClicked().closeInventory();
				// Unlike the lore and description buttons, the name conversation is started
				// without a current value.
				new ConversationName().startConversation((Player) e.getWhoClicked());
				new ConversationWaitingTask((Player) e.getWhoClicked())
						.runTaskTimer(Core.instance(), 10, 10);
			});
	static SimpleElement btnLore = new SimpleElement(ItemStackUtil.toStack(
			"OAK_SIGN:1:0:0\u2665&6Edit lore"), (e) ->
			{
				e.getWhoClicked().closeInventory();
				// Seeds a conversation named "lore" with the item's current display.lore list.
				new ConversationList("lore",
						EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem().getSettings().exportArray("display.lore"))
								.startConversation((Player) e.getWhoClicked());
				new ConversationWaitingTask((Player) e.getWhoClicked())
						.runTaskTimer(Core.instance(), 10, 10);
			});
	static SimpleElement btnCustom = new SimpleElement(ItemStackUtil.toStack(
			"DARK_OAK_SIGN:1:0:0\u2665&6Edit description (same as lore)"), (e) ->
			{
				e.getWhoClicked().closeInventory();
				// Works like the lore button, but seeded with display.description under the name
				// "description".
				new ConversationList("description",
						EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem().getSettings().exportArray("display.description"))
								.startConversation((Player) e.getWhoClicked());
				new ConversationWaitingTask((Player) e.getWhoClicked())
						.runTaskTimer(Core.instance(), 10, 10);
			});
	static SimpleElement btnMaterial = new SimpleElement(ItemStackUtil.toStack(
			"CRAFTING_TABLE:1:0:0\u2665&6Change material"), (e) ->
			{
				e.getWhoClicked().closeInventory();
				// Opens the shared MaterialPickPane instance, so MaterialPickPane.init must
				// already have run.
				MaterialPickPane.show((Player) e.getWhoClicked());
			});
	static SimpleElement btnCustomModelData = new SimpleElement(ItemStackUtil.toStack(
			"NAME_TAG:1:0:0\u2665&6Change CustomModelData"), (e) ->
			{
			});
	static SimpleElement btnEnchants = new SimpleElement(ItemStackUtil.toStack(
			"ENCHANTED_BOOK:1:0:0\u2665&6Edit enchantments"), (e) ->
			{
				// Enchantments, flags and item type open their sub-panes without closing the
				// inventory first; each sub-pane's back button returns here.
				new EnchantmentsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem())
				.showTo((Player) e.getWhoClicked());
			});
	static SimpleElement btnItemFlags = new SimpleElement(ItemStackUtil.toStack(
			"WHITE_BANNER:1:0:0\u2665&6Edit item hide flags\u2666&4&lAccepts only after server restart!"),
			(e) ->
			{
				new ItemFlagsPane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem())
				.showTo((Player) e.getWhoClicked());
			});
	static SimpleElement btnItemType = new SimpleElement(ItemStackUtil.toStack(
			"IRON_SWORD:1:0:0\u2665&6Edit Item type"),
			(e) ->
			{
				new ItemTypePane(EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem())
				.showTo((Player) e.getWhoClicked());
			});
}
