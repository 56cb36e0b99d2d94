/*
 * Applies a knockback stat when a player hits something, replacing the receiver's velocity with a
 * push directed away from the attacker. The strength of the push grows with the stat and depends
 * on whether the attacker is sprinting or standing on the ground.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.util.Vector;

import ru.asl.api.bukkit.events.CombatEvent;
import ru.asl.api.bukkit.events.CombatType;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.ListeningCombat;
import ru.velnoren.ei.EI;

public class Knockback extends BasicStat implements ListeningCombat {

	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"knockback"});
	}

	@Override
	public void initCustomSettings() {}
	
	public Knockback(String keyName, String path) {
		super(keyName, path);
	}

	@Override
	public String getVisualName() {
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&7Pushing", true);
	}

	@Override
	public List<String> getDescription() {
		return Arrays.asList(new String[] {""});
	}

	@Override
	public ValueType getType() {
		return ValueType.SCALE;
	}

	@Override
	@EventHandler
	public void listen(CombatEvent e) {
		if (e.getType() != CombatType.PLAYER_TO_ENTITY && e.getType() != CombatType.PLAYER_TO_PLAYER)
			return;
		RPlayer rpg = RPlayer.getEPlayer((Player) e.getAttacker());
		// Normalizing the attacker-to-receiver offset keeps only the direction, so distance does
		// not change the push.
		Vector unit = e.getReceiver().getLocation().toVector().subtract(e.getAttacker().getLocation().toVector()).normalize();
		double sprintMulti = ((Player) e.getAttacker()).isSprinting() ? 0.75 : 0.5;
		double airMulti = ((Player) e.getAttacker()).isOnGround() ? 1 : 0.5;
		// Example with stat 1, sprinting and on the ground: the horizontal components scale by
		// 0.75 * 0.85 = 0.6375, and Y becomes 0.35 * 1 * 1.30 = 0.455. Y ignores the direction's
		// own vertical part.
		unit.setX(unit.getX() * sprintMulti * (rpg.getStat(this)[0] * 0.85D));
		unit.setY(0.35D * airMulti * (rpg.getStat(this)[0] * 1.30D));
		unit.setZ(unit.getZ() * sprintMulti * (rpg.getStat(this)[0] * 0.85D));
		e.getReceiver().setVelocity(unit);
	}
}
