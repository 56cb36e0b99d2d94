/*
 * Defines the root stat, a range-valued combat stat known only under the key root and labelled
 * from the language file. It is registered as a combat listener, but its handler takes no action,
 * so combat events pass through it unchanged.
 */
package ru.velnoren.api.stats;

import java.util.Arrays;
import java.util.List;

import org.bukkit.event.EventHandler;

import ru.asl.api.bukkit.events.CombatEvent;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.api.stats.basic.interfaze.ListeningCombat;
import ru.velnoren.ei.EI;

public class Root extends BasicStat implements ListeningCombat {

    @Override
    public List<String> getKeyAliases() {
        return Arrays.asList("root");
    }

    public Root(String keyName, String path) {
        super(keyName, path);
    }

    @Override
    public void initCustomSettings() {

    }

    @Override
    public String getVisualName() {
        return EI.getLang()
                .getString("stats-name." + getKeyName().toLowerCase(), "&7Root", true);
    }

    /**
     * The description is a one-element list holding an empty string rather than an empty list.
     */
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
