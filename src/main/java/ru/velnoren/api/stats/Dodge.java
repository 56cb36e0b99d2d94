/*
 * Adds a dodge-chance stat that listens to combat events and, when a roll succeeds, nullifies a
 * hit aimed at a player.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import ru.asl.api.bukkit.events.CombatEvent;
import ru.asl.api.bukkit.events.CombatType;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.ListeningCombat;
import ru.velnoren.ei.EI;

public class Dodge extends BasicStat implements ListeningCombat {

	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"dodge", "dodge-chance", "dodge_chance"});
	}

	@Override
	public void initCustomSettings() {}
	
	public Dodge(String keyName, String path) {
		super(keyName, path);
	}

	@Override
	public String getVisualName() {
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&7Dodge", true);
	}

	@Override
	public List<String> getDescription() {
		return Arrays.asList(new String[] {""});
	}

	@Override
	public ValueType getType() {
		return ValueType.RANGE;
	}

	@Override
	@EventHandler
	public void listen(CombatEvent e) {
		// Only hits whose receiver is a player get past this check, which the Player cast below
		// depends on.
		if (e.getType() != CombatType.ENTITY_TO_PLAYER && e.getType() != CombatType.PLAYER_TO_PLAYER)
			return;
		RPlayer rpg = RPlayer.getEPlayer((Player) e.getReceiver());
		double dodgeChance = rpg.getStat(this)[0];
		
		// The roll is left to BasicStat.isTrue with the chance and 100. On success the damage is
		// zeroed as well as the event cancelled, so any handler that still reads the damage gets
		// 0.
		if (BasicStat.isTrue(dodgeChance, 100)) {
			e.setDamage(0);
			e.setCancelled(true);
		}
	}
}
