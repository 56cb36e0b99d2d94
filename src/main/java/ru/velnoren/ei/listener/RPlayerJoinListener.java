package ru.velnoren.ei.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

import ru.asl.api.ejcore.equip.EquipSlot;
import ru.asl.core.Core;
import ru.asl.core.events.PlayerListener;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.ei.task.StatsCalculateTask;

public class RPlayerJoinListener extends PlayerListener {

	@EventHandler
	public void registerEPlayer(PlayerJoinEvent e) {
		// Registration is deferred 4 ticks after the join event rather than running inside it, and
		// skipped when the player has quit by then.
		new BukkitRunnable() {
			@Override
			public void run() {
				if (e.getPlayer().isOnline())
					RPlayer.registerEPlayer(e.getPlayer());
			}
		}.runTaskLater(Core.instance(), 4L);
	}
	
	/**
	 * Removal happens at once on quit, with no delay.
	 */
	@EventHandler
	public void unregisterEPlayer(PlayerQuitEvent e) {
		RPlayer.removeRegistered(e.getPlayer());
	}

	/**
	 * A click in the player's own inventory may move items into the hand or armour slots, so they
	 * are all read again.
	 */
	@EventHandler
	public void recalculateStats(InventoryClickEvent e) {
		RPlayer rp = RPlayer.getEPlayer((Player) e.getWhoClicked());
		if (rp != null && e.getInventory().getHolder() == e.getWhoClicked())
			StatsCalculateTask.check(rp, EquipSlot.values());
	}
	
}
