/*
 * Keeps the shared editor state and builds the main item browser: pages filled beforehand get
 * previous, next and create buttons on their bottom row, and then the pane is shown to a player.
 * update swaps one item's icon on those pages after an edit, and getKey fills numbered
 * placeholders in config templates. editingItem maps each player's UUID to the ItemPane they
 * opened, and other pages look it up to return to it.
 */
package ru.velnoren.editor;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejinventory.Element;
import ru.asl.api.ejinventory.Page;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.pane.MultiPagePane;
import ru.asl.modules.attributes.BasicAttr;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.conversation.ConversationCreate;
import ru.velnoren.ei.EI;

public class EIEditor extends MultiPagePane{
	
	public static final String mainTitle = "gui-main-page.title";
	public static final String backToEditor = "sharedBtns.backToEditor";
	public static final String btnCreateItem = "gui-main-page.btnCreateItem";
	public static final String enchantTemplate = "enchants.template";
	
	/**
	 * Shared by every EIEditor; the list must be filled before the constructor runs, or the pane
	 * gets no pages.
	 */
	public static List<ItemListPage> pages = new LinkedList<>();
	public static Map<UUID, ItemPane> editingItem = new ConcurrentHashMap<>();
	public static Map<UUID, BasicAttr> pickedAttr = new ConcurrentHashMap<>();
	
	public static void update(ESimpleItem item) {
		for (ItemListPage page : pages) {
			// The edit hints go on a clone (still an ESimpleItem), so the item itself stays clean.
			ItemStack stack = item.clone();
			BasicMetaAdapter.addLore(stack, "&f • &bLMB&f to edit", "&b • RMB&f to give item");	
			// Scans all 54 slots as column i%9 and row i/9, so i = 20 reads column 2, row 2; it
			// stops at the first element whose key matches.
			for (int i = 0; i < 54; i++) {
				Element elem = page.get(i%9, i/9);
				if (elem instanceof SimpleElement && elem.getIcon() instanceof ESimpleItem) {
					ESimpleItem eitem = (ESimpleItem)elem.getIcon();
					if (eitem.getKey().equalsIgnoreCase(item.getKey())) {
						((SimpleElement)elem).changeIcon(stack);
						return;
					}
				}
			}
		}
	}

	public EIEditor(Player player) {
		super(EI.getGuiConfig().getString(mainTitle, "EIEditor: Choose item first", true), 54, true);
		SimpleElement btnCreate = new SimpleElement(ItemStackUtil.toStack(EI.getGuiConfig().getString(btnCreateItem, "WRITABLE_BOOK:1:0:100001♥&6Create new Item!♣unbreaking:1♠HIDE_ENCHANTS;unbreakable", true)), e->{
			e.getWhoClicked().closeInventory();
			new ConversationCreate().startConversation((Player)e.getWhoClicked());
		});
		SimpleElement prevPage = new SimpleElement(ItemStackUtil.toStack("ARROW:1:0:0♥&6Previous Page"), e->{previous((Player)e.getWhoClicked(), e);});
		SimpleElement nextPage = new SimpleElement(ItemStackUtil.toStack("ARROW:1:0:0♥&6Next Page"), e->{next((Player)e.getWhoClicked(), e);});
		// The same three button objects go on every page, in columns 3, 4 and 5 of the last row,
		// which the list pages leave empty.
		for (Page page : pages) {
			addPage(page);
			page.add(prevPage, 3, 5, true);
			page.add(nextPage, 4, 5, true);
			page.add(btnCreate, 5, 5, true);
		}
		showTo(player);
	}

	// Replaces the placeholders $0, $1, ... with the given values in order
	public static String getKey(String uiIcon, Object ...replace) {
		String converted = uiIcon;
		int index = 0;
		// With no $ in the template the values are ignored; otherwise $0 takes the first value, so
		// "$0 | Lv.$1" with ("BOOK", 3) gives "BOOK | Lv.3".
		if (converted.contains("$"))
			for (Object obj : replace) {
				converted = converted.replace("$"+index, obj.toString());
				index++;
			}
		return converted;
	}

}
