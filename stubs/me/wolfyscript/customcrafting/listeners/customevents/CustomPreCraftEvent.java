// Stand-in for the CustomCrafting event CustomPreCraftEvent: a craft being prepared in an inventory, its results editable.
package me.wolfyscript.customcrafting.listeners.customevents;

import java.util.List;

import me.wolfyscript.customcrafting.recipes.types.CraftingRecipe;
import me.wolfyscript.utilities.api.inventory.custom_items.CustomItem;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class CustomPreCraftEvent extends Event {
	private final CraftingRecipe<?> recipe;
	private final Inventory inventory;
	private List<CustomItem> result;

	public CustomPreCraftEvent(CraftingRecipe<?> recipe, Inventory inventory, List<CustomItem> result) {
		this.recipe = recipe;
		this.inventory = inventory;
		this.result = result;
	}

	public List<CustomItem> getResult() {
		return result;
	}

	public void setResult(List<CustomItem> result) {
		this.result = result;
	}

	public CraftingRecipe<?> getRecipe() {
		return recipe;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
