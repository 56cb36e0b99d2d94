package ru.velnoren.ei.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

import ru.asl.core.Core;
import ru.asl.core.events.PlayerListener;
import ru.velnoren.api.entity.RPlayer;

public class RPlayerJoinListener extends PlayerListener {

	@EventHandler
	public void registerEPlayer(PlayerJoinEvent e) {
		// Registration is deferred 4 ticks after the join event rather than running inside it.
		new BukkitRunnable() {
			@Override
			public void run() {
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
	
}
