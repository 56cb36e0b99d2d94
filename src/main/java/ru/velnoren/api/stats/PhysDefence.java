/*
 * Defines the physical defence stat: a scale-valued stat recognised under many spelling variants,
 * labelled from the language file, and read per player from the first slot of that player's stat
 * array. RangedDamage reads this same stat on the receiver to shrink incoming damage.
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

public class PhysDefence extends BasicStat implements Affecting {

    /**
     * Hyphen and underscore forms are both listed, so config keys match in either style.
     */
    @Override
    public List<String> getKeyAliases() {
        return Arrays.asList("defence", "def", "armor", "armour", "phys-resist", "phyz-defence", "phys-defence", "phyz-def",
                "phys-def", "physical-defence", "physical-def", "phyz_defence", "phys_defence", "phyz_def", "phys_def",
                "physical_defence", "physical_def");
    }

    public PhysDefence(String keyName, String path) {
        super(keyName, path);
    }

    @Override
    public String getVisualName() {
        return EI.getLang()
                .getString("stats-name." + getKeyName().toLowerCase(), "&3Physical-Defence", true);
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
        return ValueType.SCALE;
    }

    /**
     * Only players are handled: the cast throws a ClassCastException for any other living entity.
     */
    @Override
    public double getCurrent(LivingEntity p) {
        return RPlayer.getEPlayer((Player) p).getStat(this)[0];
    }
}
