// Stand-in for the server's org.bukkit.entity.Player: messages print as "[NAME] text" without colour codes; keeps its
// inventory, open view, experience and conversation queue (handled like Bukkit's conversation tracker).
package standin;

import java.util.ArrayList;
import java.util.LinkedList;

import org.bukkit.conversations.Conversation;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

class StandInPlayer extends StandInEntity.Living implements Player {
	private final StandInInventory.PlayerInv inventory = new StandInInventory.PlayerInv(this);
	final View crafting = new View(new StandInInventory(this, 5, "Crafting"));
	private View view = crafting;
	private final LinkedList<Conversation> conversations = new LinkedList<>();
	private float exp;
	private int level;
	boolean online;

	StandInPlayer(String name) {
		super(name, EntityType.PLAYER, "OfflinePlayer:" + name);
	}

	@Override
	public void sendMessage(String message) {
		StandInServer.print(getName(), message);
	}

	@Override
	public void sendRawMessage(String message) {
		sendMessage(message);
	}

	@Override
	public String getDisplayName() {
		return getName();
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Fires no InventoryCloseEvent or InventoryOpenEvent in this stub, unlike Bukkit, which fires
	 * them when it closes the old view and opens the new one.
	 */
	@Override
	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		((StandInInventory) inv).viewers.add(this);
		return view = new View(inv);
	}

	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public void closeInventory() {
		((StandInInventory) view.getTopInventory()).viewers.remove(this);
		view = crafting;
	}

	/**
	 * Always false in this stub, whereas Bukkit reports whether the player is sprinting.
	 */
	@Override
	public boolean isSprinting() {
		return false;
	}

	/**
	 * Does nothing here, while in Bukkit it resends the whole inventory to the client.
	 */
	@Override
	public void updateInventory() {
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public void setExp(float exp) {
		this.exp = exp;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public int getExpToLevel() {
		return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
	}

	@Override
	public boolean isConversing() {
		return !conversations.isEmpty();
	}

	@Override
	public boolean beginConversation(Conversation conversation) {
		if (!conversations.contains(conversation)) {
			conversations.addLast(conversation);
			if (conversations.getFirst() == conversation) {
				conversation.begin();
				conversation.outputNextPrompt();
			}
		}
		return true;
	}

	@Override
	public void abandonConversation(Conversation conversation) {
		if (conversations.isEmpty()) return;
		if (conversations.getFirst() == conversation) conversation.abandon();
		if (conversations.remove(conversation) && !conversations.isEmpty()) conversations.getFirst().outputNextPrompt();
	}

	@Override
	public void acceptConversationInput(String input) {
		if (isConversing()) try {
			conversations.getFirst().acceptInput(input);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	void abandonAllConversations() {
		new ArrayList<>(conversations).forEach(Conversation::abandon);
	}

	class View extends InventoryView {
		private final Inventory top;

		View(Inventory top) {
			this.top = top;
		}

		@Override
		public Inventory getTopInventory() {
			return top;
		}

		@Override
		public HumanEntity getPlayer() {
			return StandInPlayer.this;
		}

		@Override
		public String getTitle() {
			return ((StandInInventory) top).title;
		}
	}
}
