/*
 * Defines the ranged damage stat and rescales each combat event it receives. The handler first
 * picks a raw damage (the attacker's ranged damage if a player, else the event's own value). It
 * then scales that by the attacker's PvP or PvE percentage and finally cuts it by the receiver's
 * physical defence.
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

public class RangedDamage extends BasicStat implements ListeningCombat {

    @Override
    public List<String> getKeyAliases() {
        return Arrays.asList("ranged-damage", "range-damage", "ranged-dmg", "range-dmg", "ranged_damage",
                "range_damage", "ranged_dmg", "range_dmg");
    }


    public RangedDamage(String keyName, String path) {
        super(keyName, path);
    }

    @Override
    public String getVisualName() {
        return EI.getLang()
                .getString("stats-name." + getKeyName().toLowerCase(), "&3Ranged-Damage", true);
    }

    @Override
    public List<String> getDescription() {
        return Arrays.asList("");
    }

    @Override
    public void initCustomSettings() {

    }

    @Override
    public ValueType getType() {
        return ValueType.RANGE;
    }

    @Override
    @EventHandler
    public void listen(CombatEvent e) {
        // A non-player receiver keeps a defence of zero, which leaves the final damage factor at
        // 1.
        double statDmg = e.getDamage(), statDef = 0D;
        if (e.getReceiver().getType() == EntityType.PLAYER)
            statDef = RPlayer.getEPlayer((Player) e.getReceiver()).getStat(PHYSDEFENCE)[0];
        if (e.getAttacker().getType() == EntityType.PLAYER)
            statDmg = RPlayer.getEPlayer((Player) e.getAttacker()).getDamage(this);

        if (e.getType() == CombatType.PLAYER_TO_PLAYER) {
            statDmg *= RPlayer.getEPlayer((Player) e.getAttacker()).getStat(PVPMODIFIER)[0] / 100.0;
        } else if (e.getType() == CombatType.PLAYER_TO_ENTITY) {
            statDmg *= RPlayer.getEPlayer((Player) e.getAttacker()).getStat(PVEMODIFIER)[0] / 100.0;
        }
        // Defence reduction is k·d/(1+k·d) with k = 0.00675, approaching but never reaching full
        // for positive defence; with defence 100 the factor is 1 − 0.675/1.675 ≈ 0.597, so 10
        // damage becomes about 5.97.
        e.setDamage(statDmg * (1 - (0.00675 * statDef) / (1 + (0.00675 * statDef))));
    }
}
