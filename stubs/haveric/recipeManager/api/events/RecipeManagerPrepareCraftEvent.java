// Stand-in for the RecipeManager event RecipeManagerPrepareCraftEvent: a player's craft being prepared, its result editable.
package haveric.recipeManager.api.events;

import haveric.recipeManager.recipes.ItemResult;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class RecipeManagerPrepareCraftEvent extends Event {
	private final Player player;
	private ItemResult result;

	public RecipeManagerPrepareCraftEvent(ItemResult result, Player player) {
		this.result = result;
		this.player = player;
	}

	public ItemResult getResult() {
		return result;
	}

	public void setResult(ItemResult result) {
		this.result = result;
	}

	public Player getPlayer() {
		return player;
	}
}
