// Stand-in for the core library's player listener: keeps the EPlayer registry in step with joins and quits.
package ru.asl.core.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.asl.api.ejcore.entity.EPlayer;

public class PlayerListener implements Listener {

	@EventHandler
	public void registerEPlayer(PlayerJoinEvent e) {
		EPlayer.registerEPlayer(e.getPlayer());
	}

	@EventHandler
	public void unregisterEPlayer(PlayerQuitEvent e) {
		EPlayer.removeRegistered(e.getPlayer());
	}
}
