/*
 * Adds an experience-bonus stat that intercepts experience from monster and animal kills made by a
 * player. It scales that experience by the killer's bonus percentage and applies it straight to
 * the killer's level and progress bar instead of dropping orbs.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Animals;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

import ru.asl.core.Core;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.ei.EI;

public class ExperienceBonus extends BasicStat implements Listener {
	
	@Override
	public List<String> getKeyAliases() {
		return Arrays.asList(new String[] {"exp-bonus", "experience-bonus", "exp_bonus", "experience_bonus", "exp", "experience"}); }

	@Override
	public void initCustomSettings() { }
	
	public ExperienceBonus(String keyName, String path) {
		super(keyName, path);
		// Hands this Listener to Core's event loader under the exp-bonus key.
		Core.getEventLoader().addPreReg("exp-bonus", this);
	}

	@Override
	public String getVisualName() {
		return EI.getLang().getString("stats-name." + getKeyName().toLowerCase(), "&6Exp-Bonus", true);
	}

	@Override
	public List<String> getDescription() {
		return Arrays.asList(new String[] {""});
	}

	@Override
	public ValueType getType() {
		return ValueType.SCALE;
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		if(e.getEntity() instanceof Monster || e.getEntity() instanceof Animals) {
			if(e.getEntity().getKiller() == null) return;
			Player p = e.getEntity().getKiller();
			RPlayer rp = RPlayer.getEPlayer(p);
			if(p == null) return;
			double[] expBonus = rp.getStat(EXPBONUS);
			// The bonus is a percentage added on top: 10 dropped exp with a bonus of 50 gives 10 +
			// 5 = 15.
			double expRec = e.getDroppedExp() + (e.getDroppedExp() * (expBonus[0] / 100D));
			// getExp is the filled fraction of the bar, so multiplying by getExpToLevel turns it
			// into points.
			double currExp = p.getExp() * p.getExpToLevel();
			double summExp = expRec + currExp;
			// Each pass spends one level's worth of points. Because getExpToLevel depends on the
			// current level in Bukkit, the cost is read again after every level-up.
			while(summExp > p.getExpToLevel()) {
				summExp -= p.getExpToLevel();
				p.setLevel(p.getLevel() + 1);
			}
			p.setExp((float) (summExp / p.getExpToLevel()));
			// Zeroing the drop stops the same experience from also being granted through orbs.
			e.setDroppedExp(0);
		}
	}
}
