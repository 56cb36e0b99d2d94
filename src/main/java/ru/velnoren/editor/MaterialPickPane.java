/*
 * Builds one shared, multi-page chooser of every material except AIR, blocks and legacy entries,
 * 45 per page. init must run before show, because show uses the static instance and the
 * constructor reads MaterialPage.pages, which init fills. Clicking a material stores its name
 * under "material", exports the item, sets the material, closes the inventory and reopens the
 * settings pane. The navigation buttons find the open pane through the inventory holder.
 */
package ru.velnoren.editor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejinventory.Page;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.MultiPagePane;
import ru.velnoren.api.item.ESimpleItem;

public class MaterialPickPane extends MultiPagePane
{
	public static class MaterialPage extends LockedPage
	{
		/**
		 * Static and shared by all players; init fills it once, and the constructor adds these
		 * pages to the pane.
		 */
		public static List<MaterialPage> pages = new ArrayList<>();

		public MaterialPage(List<Material> mats)
		{
			super(6);
			for (Material mat : mats)
			{
				ItemStack icon = new ItemStack(mat);
				BasicMetaAdapter.setDisplayName(icon, "&6Set this!");
				add(new SimpleElement(icon, (e) ->
				{
					ESimpleItem item = EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem();
					item.getSettings().setValue("material", mat.name());
					item.export();
					item.setMaterial(mat.name());
					e.getWhoClicked().closeInventory();
					EIEditor.update(item);
					new ItemSettingsPane(item).showTo((Player) e.getWhoClicked());
				}));
			}
		}
	}

	private static MaterialPickPane instance;
	private static SimpleElement btnNext = new SimpleElement(ItemStackUtil.toStack(
			"ARROW:1:0:0\u2665&6Next Page"),
			(e) ->
			{
				// The holder of the clicked inventory is the pane itself, so the cast depends on
				// this button being placed only in a MultiPagePane.
				MultiPagePane pane = (MultiPagePane) e.getInventory().getHolder();
				pane.next((Player) e.getWhoClicked(), e);
			});
	private static SimpleElement btnPrev = new SimpleElement(ItemStackUtil.toStack(
			"ARROW:1:0:0\u2665&6Previous Page"),
			(e) ->
			{
				MultiPagePane pane = (MultiPagePane) e.getInventory().getHolder();
				pane.previous((Player) e.getWhoClicked(), e);
			});

	public static void show(Player p)
	{
		instance.showTo(p);
	}

	public static void init()
	{
		List<Material> materials = new ArrayList<>();
		for (Material mat : Material.values())
		{
			if (mat == Material.AIR
					|| mat.isBlock()
					|| mat.name().startsWith("LEGACY_"))
			{
				continue;
			}
			materials.add(mat);
			// 45 slots per page, the bottom row holds the navigation buttons
			if (materials.size() == 45)
			{
				MaterialPage page = new MaterialPage(materials);
				MaterialPage.pages.add(page);
				materials = new ArrayList<>();
			}
		}
		// Adds the remainder page; for example, 100 materials give pages of 45, 45 and 10.
		if (!materials.isEmpty())
		{
			MaterialPage page = new MaterialPage(materials);
			MaterialPage.pages.add(page);
		}
		instance = new MaterialPickPane();
		// The first page gets only Next and the last only Previous; every page gets the back
		// button at (4,5).
		MaterialPage.pages.get(0).add(btnNext, 5, 5, true);
		MaterialPage.pages.get(MaterialPage.pages.size() - 1).add(btnPrev, 3, 5, true);
		MaterialPage.pages.get(MaterialPage.pages.size() - 1).add(ItemSettingsPane.toItemEditing, 4, 5, true);
		MaterialPage.pages.get(0).add(ItemSettingsPane.toItemEditing, 4, 5, true);
		// Covers only the middle pages, because the first and last were handled above.
		for (int i = 1; i < MaterialPage.pages.size() - 1; i++)
		{
			MaterialPage.pages.get(i).add(btnNext, 5, 5, true);
			MaterialPage.pages.get(i).add(btnPrev, 3, 5, true);
			MaterialPage.pages.get(i).add(ItemSettingsPane.toItemEditing, 4, 5, true);
		}
	}

	/**
	 * Private so that the only instance is the one init creates after the pages exist.
	 */
	private MaterialPickPane()
	{
		super("Pick item material", 54, false);
		for (Page page : MaterialPage.pages)
		{
			addPage(page);
		}
	}
}
