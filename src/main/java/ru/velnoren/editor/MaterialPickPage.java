/*
 * Loads allowedMaterials.txt from the plugin's data folder into a material picker: a shared page
 * of category icons, each opening a CategoryPage whose icons set the material of the item in the
 * player's editor session. init must run before instance is used, since createCategory adds to it.
 * Header lines start a category, later lines resolve to materials, and unknown names are skipped.
 */
package ru.velnoren.editor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejcore.txt.TXTReader;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.ei.EI;

public class MaterialPickPage extends LockedPage {
	public static MaterialPickPage instance;
	
	private static final SimpleElement btnPrev = new SimpleElement(ItemStackUtil.toStack("CRAFTING_TABLE:1:0:0♥&6Return to Material Pick page"), e -> {
		EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).changePage(instance);
	});
	
	public static void init() {
		TXTReader read = new TXTReader(new File(EI.instance().getDataFolder()+"/allowedMaterials.txt"));
		instance = new MaterialPickPage();
		String str;
		List<String> lines = read.getLines();
		List<Material> mats=new ArrayList<>();
		String categoryLine = null;
		int pageNum=0, origLength=0, categoriesCreated=0;
		for(int i=0;i<lines.size();i++) {
			str=lines.get(i);
			// Once 45 category icons exist, the loop stops and the remaining lines are ignored.
			if(categoriesCreated==45) {
				EText.warn("You cant create more than 45 categories! Init method will skip new categories");
				break;
			}
			// A header needs '#' plus at least one more non-whitespace character; it flushes the
			// previous category's pending materials and resets the page counter.
			if(str.startsWith("#")&&str.replaceAll("\\s", "").length()>1){
				if(categoryLine!=null&&!mats.isEmpty()) {
					MaterialPickPage.createCategory(categoryLine, mats);
					categoriesCreated+=1;
					mats=new ArrayList<>();
				}
				categoryLine=str;
				pageNum=0;
				origLength=str.length();
			}
			else if(categoryLine!=null){
				Material mat = Core.getMaterialAdapter().attemptMaterial(str);
				if(mat!=null) {
					// The 46th material closes a full page: the header is cut at '|', or back to
					// origLength to drop an earlier " [Page n]", then numbered. E.g. "#Ores|Mined"
					// with 100 materials ending the file gives pages 0 and 1 of 45 each and page 2
					// of 10.
					if(mats.size()==45) {
						categoryLine=categoryLine.substring(0, categoryLine.contains("|")?categoryLine.indexOf("|"):origLength);
						origLength=categoryLine.length();
						categoryLine=categoryLine+" [Page "+pageNum+"]";
						pageNum++;
						MaterialPickPage.createCategory(categoryLine, mats);
						categoriesCreated+=1;
						mats=new ArrayList<>();
					}
					mats.add(mat);
				}
				// Flushes the open category once the last line of the file is reached, if it has
				// materials.
				if(i+1==lines.size()&&!mats.isEmpty()) {
					if(pageNum>0) {
						categoryLine=categoryLine.substring(0, categoryLine.contains("|")?categoryLine.indexOf("|"):origLength)+" [Page "+pageNum+"]";
					}
					MaterialPickPage.createCategory(categoryLine, mats);
					categoriesCreated+=1;
				}
			}
		}

		instance.add(ItemSettingsPage.toItemSettings,4,5,true); //Settings btn
	}
	
	/**
	 * Text before '|' becomes the page title and icon name, and the text after it the icon lore;
	 * the icon uses the first material, so mats must not be empty.
	 */
	public static void createCategory(String categoryLine, List<Material> mats) {
		String[] split = categoryLine.split("\\|");
		CategoryPage page = new CategoryPage();
		if(split.length>0) page.setTitle(EText.c("&e"+split[0]));
		
		Material firstMat=mats.get(0);
		if(firstMat==null) throw new IllegalArgumentException("MATERIAL LIST IS BROKEN! TRY TO DELETE FILE 'allowedMaterials.txt' IF U SEE THIS MESSAGE AGAIN AND AGAIN, SEND IT TO PLUGIN AUTHOR HTTPS://SUPPORT.EXAMPLE");
		ItemStack icon = ItemStackUtil.toStack(firstMat.name()+":1:0:0"
				+(split.length>0?EText.c("♥&6"+split[0]):"")+(split.length>1?EText.c("♦&b"+split[1]):"") );
		ItemStackUtil.setFlags(icon, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_UNBREAKABLE);
		
		instance.add(new SimpleElement(icon, e -> {
			EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).changePage(page);}));
		page.initMaterials(mats);
		page.add(btnPrev, 4, 5, true);
	}
	
	private MaterialPickPage() {
		super(6, EText.c("&aPick Material!"));
	}

	public static class CategoryPage extends LockedPage{

		public CategoryPage() {
			super(6);
		}
		
		/**
		 * Each click stores the material in the item's settings, exports, applies it to the item,
		 * then reopens the player's editor session.
		 */
		public void initMaterials(List<Material> mats) {
			for(Material mat : mats) {
				add(new SimpleElement(new ItemStack(mat), e -> {
					ESimpleItem item = EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).getItem();
					item.getSettings().setValue("material", mat.name());
					item.export();
					item.setMaterial(mat.name());
					e.getWhoClicked().closeInventory();
					EIEditor.update(item);
					EIEditor.editingItem.get(e.getWhoClicked().getUniqueId()).open();
				}));
			}
		}
		
	}
}
