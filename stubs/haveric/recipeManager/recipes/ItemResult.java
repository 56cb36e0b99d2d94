// Stand-in for the RecipeManager class ItemResult: a recipe result, an item stack made from another.
package haveric.recipeManager.recipes;

import org.bukkit.inventory.ItemStack;

public class ItemResult extends ItemStack {
	public ItemResult(ItemStack item) {
		super(item);
	}
}
