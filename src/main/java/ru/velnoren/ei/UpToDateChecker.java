/*
 * Migrates every top-level entry of a YAML item config in place. It moves rarity, the unbreakable
 * flag, enchantments and per-attribute stats from older keys to newer ones by copying each value
 * to its new key and then setting the old key to null.
 */
package ru.velnoren.ei;

import java.util.List;

import ru.asl.api.ejcore.yaml.YAML;
import ru.asl.core.Core;
import ru.asl.modules.attributes.BasicAttr;

public class UpToDateChecker {

    // Renames outdated item config keys to their current names
    public static void process(final YAML util) {
        for (final String id : util.getKeys(false)) {
            // Rarity and the unbreakable flag are copied through getString, so the new key always
            // holds a string.
            if (util.contains(id + ".rarity")) {
                util.set(id + ".default-rarity", util.getString(id + ".rarity"));
                util.set(id + ".rarity", null);
            }
            if (util.contains(id + ".is-unbreakable")) {
                util.set(id + ".is-unbreakable-flag", util.getString(id + ".is-unbreakable"));
                util.set(id + ".is-unbreakable", null);
            }
            if (util.contains(id + ".enchantment")) {
                // The list is read before the old key is cleared, because clearing it first would
                // lose the values.
                final List<String> ench = util.getStringList(id + ".enchantment");
                util.set(id + ".enchantment", null);
                util.set(id + ".enchantments", ench);
            }
            if (util.contains(id + ".stats")) {
                // Only attributes registered in Core are moved, and random-stats is migrated only
                // when the entry also has a stats section.
                for (final BasicAttr attr : Core.getAttr().getRegistered()) {
                    final String attrKey = attr.toString();
                    if (util.contains(id + ".stats." + attrKey)) {
                        util.set(id + ".attributes." + attrKey, util.getString(id + ".stats." + attrKey));
                        util.set(id + ".stats." + attrKey, null);
                    }
                    if (util.contains(id + ".random-stats." + attrKey)) {
                        util.set(id + ".random-attributes." + attrKey, util.getString(id + ".random-stats." + attrKey));
                        util.set(id + ".random-stats." + attrKey, null);
                    }
                }
                // Any stats key that does not match a registered attribute is dropped here along
                // with the whole section.
                util.set(id + ".stats", null);
                if (util.contains(id + ".random-stats")) {
                    util.set(id + ".random-stats", null);
                }
            }
        }
    }
}
