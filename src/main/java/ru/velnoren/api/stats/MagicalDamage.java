/*
 * Recomputes combat damage for the magical-damage stat before writing it back. A player attacker's
 * magical damage replaces the event's damage, PvP or PvE percentage modifiers scale it, and a
 * player receiver's magical defence shrinks it.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import ru.asl.api.bukkit.events.CombatEvent;
import ru.asl.api.bukkit.events.CombatType;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.ListeningCombat;
import ru.velnoren.ei.EI;

public class MagicalDamage extends BasicStat implements ListeningCombat {

	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"magic-damage", "magic-dmg", "magical-dmg", "magical-damage",
				"magic_damage", "magic_dmg", "magical_dmg", "magical_damage"});
	}

	@Override
	public void initCustomSettings() {}
	
	public MagicalDamage(String keyName, String path) {
		super(keyName, path);
	}

	@Override
	public String getVisualName() {
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&9Magical-Damage", true);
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
		// Starting from the event's damage means non-player attackers keep their own damage, while
		// non-player receivers have zero defence.
		double statDmg = e.getDamage();
		double statDef = 0;
		
		if (e.getReceiver().getType() == EntityType.PLAYER) {
			statDef = RPlayer.getEPlayer((Player) e.getReceiver()).getStat(MAGICALDEFENCE)[0];
		}
		
		if (e.getAttacker().getType() == EntityType.PLAYER) {
			statDmg = RPlayer.getEPlayer((Player) e.getAttacker()).getDamage(MAGICALDAMAGE);
		}
		
		// A modifier of 100 leaves damage unchanged and 50 halves it; the attacker cast relies on
		// these types having a player attacker.
		if (e.getType() == CombatType.PLAYER_TO_PLAYER) {
			statDmg *= RPlayer.getEPlayer((Player) e.getAttacker()).getStat(PVPMODIFIER)[0] / 100D;
		}
		else if (e.getType() == CombatType.PLAYER_TO_ENTITY) {
			statDmg *= RPlayer.getEPlayer((Player) e.getAttacker()).getStat(PVEMODIFIER)[0] / 100D;
		}
		
		// Equivalent to statDmg / (1 + 0.00675 * def). 200 defence gives a divisor of 2.35, so 10
		// damage becomes about 4.26, and no defence value brings damage to zero.
		e.setDamage(statDmg * (1 - (0.00675D * statDef) / (1 + 0.00675D * statDef)));
	}
}
