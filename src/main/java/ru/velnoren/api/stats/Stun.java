/*
 * Defines the stun stat, a range-valued combat stat matched under stun or stunning and labelled
 * from the language file with a grey default. Its combat handler has an empty body, so it leaves
 * each event's damage and state as they were.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.event.EventHandler;

import ru.asl.api.bukkit.events.CombatEvent;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.ListeningCombat;
import ru.velnoren.ei.EI;

public class Stun extends BasicStat implements ListeningCombat {

    @Override
    public List<String> getKeyAliases() {
        return Arrays.asList("stun", "stunning");
    }

    @Override
    public void initCustomSettings() {

    }

    public Stun(String keyName, String path) {
        super(keyName, path);
    }

    /**
     * The lookup key is the lowercased key name, so keys differing only in case share one language
     * entry.
     */
    @Override
    public String getVisualName() {
        return EI.getLang()
                .getString("stats-name." + getKeyName().toLowerCase(), "&7Stun", true);
    }

    @Override
    public List<String> getDescription() {
        return Arrays.asList("");
    }

    @Override
    public ValueType getType() {
        return ValueType.RANGE;
    }

    @EventHandler
    @Override
    public void listen(CombatEvent e) {

    }
}
