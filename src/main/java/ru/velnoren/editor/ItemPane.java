/*
 * Holds one player's editing session on one item: the settings, type and flags pages are built
 * once here and swapped into the same pane, which is shown again to that player on each switch.
 */
package ru.velnoren.editor;

import lombok.NonNull;

import org.bukkit.entity.Player;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejinventory.Page;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.item.ESimpleItem;

public class ItemPane extends SimplePane{
	
	private ItemSettingsPage itemPage;
	private ItemTypePage typePage;
	private ItemFlagsPage flagsPage;
	private ESimpleItem item;
	private Player handler;
	
	public ItemPane(@NonNull ESimpleItem item, @NonNull Player handler) {
		super("Editing "+ItemStackUtil.getDisplayName(item), 54, null);
		this.item = item;
		this.handler = handler;
		itemPage = new ItemSettingsPage(item);
		typePage = new ItemTypePage(item);
		flagsPage = new ItemFlagsPage(item);
	}
	
	public void open() {
		changePage(itemPage);
	}
	
	public void openTypePage() {
		changePage(typePage);
	}
	
	public void openFlagsPage() {
		changePage(flagsPage);
	}
	
	public void changePage(@NonNull Page page) {
		setPage(page);
		// A page without its own title keeps the pane's current title.
		if (page.getTitle() != null)
			setTitle(page.getTitle());
		showTo(handler);
	}

	public ItemSettingsPage getItemPage() {
		return itemPage;
	}

	public ESimpleItem getItem() {
		return item;
	}

	public Player getHandler() {
		return handler;
	}

}
