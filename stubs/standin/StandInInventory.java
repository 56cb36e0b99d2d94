// Stand-in for the server's inventories behind org.bukkit.inventory.Inventory and PlayerInventory. setItem stores a
// copy, getItem returns the stored stack (changes to it show in the inventory, like a real server's item mirrors).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInInventory implements Inventory {
	final ItemStack[] items;
	final String title;
	final List<HumanEntity> viewers = new ArrayList<>();
	private final InventoryHolder holder;
	private final int storage;

	StandInInventory(InventoryHolder holder, int size, String title) {
		this(holder, size, size, title);
	}

	private StandInInventory(InventoryHolder holder, int size, int storage, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.storage = storage;
		this.title = title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType().isAir() || item.getAmount() <= 0 ? null : new ItemStack(item);
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			ItemStack item = add[i];
			int amount = item.getAmount(), max = item.getType().getMaxStackSize();
			for (int s = 0; s < storage && amount > 0; s++)
				if (items[s] != null && items[s].isSimilar(item) && items[s].getAmount() < max) {
					int n = Math.min(amount, max - items[s].getAmount());
					items[s].setAmount(items[s].getAmount() + n);
					amount -= n;
				}
			for (int s = firstEmpty(); amount > 0 && s >= 0; s = firstEmpty()) {
				setItem(s, item);
				items[s].setAmount(Math.min(amount, max));
				amount -= items[s].getAmount();
			}
			if (amount > 0) {
				ItemStack rest = new ItemStack(item);
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public int firstEmpty() {
		for (int i = 0; i < storage; i++)
			if (items[i] == null) return i;
		return -1;
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public InventoryHolder getHolder() {
		return holder;
	}

	@Override
	public List<HumanEntity> getViewers() {
		return viewers;
	}

	/** Slots 0-35 storage (0 the held slot), 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. */
	static class PlayerInv extends StandInInventory implements PlayerInventory {
		PlayerInv(HumanEntity holder) {
			super(holder, 41, 36, "Inventory");
		}

		@Override
		public HumanEntity getHolder() {
			return (HumanEntity) super.getHolder();
		}

		/**
		 * Both hand methods use slot 0 in this stub, unlike Bukkit, which uses the player's
		 * currently held hotbar slot (0 to 8).
		 */
		@Override
		public ItemStack getItemInMainHand() {
			return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0];
		}

		@Override
		public void setItemInMainHand(ItemStack item) {
			setItem(0, item);
		}

		@Override
		public ItemStack getItemInOffHand() {
			return items[40] == null ? new ItemStack(Material.AIR, 0) : items[40];
		}

		@Override
		public void setItemInOffHand(ItemStack item) {
			setItem(40, item);
		}

		@Override
		public ItemStack getHelmet() {
			return items[39];
		}

		@Override
		public void setHelmet(ItemStack item) {
			setItem(39, item);
		}

		@Override
		public ItemStack getChestplate() {
			return items[38];
		}

		@Override
		public void setChestplate(ItemStack item) {
			setItem(38, item);
		}

		@Override
		public ItemStack getLeggings() {
			return items[37];
		}

		@Override
		public void setLeggings(ItemStack item) {
			setItem(37, item);
		}

		@Override
		public ItemStack getBoots() {
			return items[36];
		}

		@Override
		public void setBoots(ItemStack item) {
			setItem(36, item);
		}
	}
}
