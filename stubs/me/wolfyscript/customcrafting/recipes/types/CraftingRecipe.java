// Stand-in for the CustomCrafting class CraftingRecipe: a recipe with its result.
package me.wolfyscript.customcrafting.recipes.types;

import me.wolfyscript.utilities.api.inventory.custom_items.CustomItem;

public class CraftingRecipe<C> {
	private final CustomItem result;

	public CraftingRecipe(CustomItem result) {
		this.result = result;
	}

	public CustomItem getResult() {
		return result;
	}
}
