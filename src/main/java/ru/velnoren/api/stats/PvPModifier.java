/*
 * Defines the PvP modifier, a range-valued stat that RangedDamage reads as a percentage of damage
 * when one player hits another; a value of 50 halves the hit, and 0 cancels its damage.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.Affecting;
import ru.velnoren.ei.EI;

public class PvPModifier extends BasicStat implements Affecting {

    @Override
    public List<String> getKeyAliases() {
        return Arrays.asList("pvp", "pvp-modifier", "pvp-mod", "pvp_modifier", "pvp_mod");
    }


    public PvPModifier(String keyName, String path) {
        super(keyName, path);
    }

    @Override
    public String getVisualName() {
        return EI.getLang()
                .getString("stats-name." + getKeyName().toLowerCase(), "&6PvP-Modifier", true);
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

    /**
     * Returns index 0 of the player's stat array for this stat; because of the cast, a non-player
     * entity causes a ClassCastException.
     */
    @Override
    public double getCurrent(LivingEntity p) {
        return RPlayer.getEPlayer((Player) p).getStat(this)[0];
    }
}
