/*
 * Defines the speed stat, a scale-valued stat matched under four aliases including haste, labelled
 * from the language file, and read per player as the first value of that player's stat array.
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

public class Speed extends BasicStat implements Affecting {

    @Override
    public List<String> getKeyAliases() {
        return Arrays.asList("speed", "speed-boost", "speed_boost", "haste");
    }

    @Override
    public void initCustomSettings() {

    }

    public Speed(String keyName, String path) {
        super(keyName, path);
    }

    @Override
    public String getVisualName() {
        return EI.getLang()
                .getString("stats-name." + getKeyName().toLowerCase(), "&7Speed", true);
    }

    @Override
    public List<String> getDescription() {
        return Arrays.asList("");
    }

    @Override
    public ValueType getType() {
        return ValueType.SCALE;
    }

    /**
     * The entity is cast to Player without a check, so callers must pass a player; any other
     * living entity raises a ClassCastException.
     */
    @Override
    public double getCurrent(LivingEntity p) {
        return RPlayer.getEPlayer((Player) p).getStat(this)[0];
    }
}
