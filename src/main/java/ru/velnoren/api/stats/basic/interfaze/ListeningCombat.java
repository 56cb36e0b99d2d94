package ru.velnoren.api.stats.basic.interfaze;

import org.bukkit.event.Listener;

import ru.asl.api.bukkit.events.CombatEvent;

/**
 * Parent interface of Combat Listeners
 *
 */
public interface ListeningCombat extends Listener {
	
	/**
	 * General listen method
	 */
	void listen(CombatEvent event);

}
