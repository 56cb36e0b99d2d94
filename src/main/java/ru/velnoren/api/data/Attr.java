/*
 * Lists the attribute types an entity can carry, and resolves each one to the BasicAttr registered
 * under its constant name in Core's attribute registry.
 */
package ru.velnoren.api.data;

import ru.asl.core.Core;
import ru.asl.modules.attributes.BasicAttr;

public enum Attr {
    MAX_HEALTH,
    HEALTH_REGEN,
    MAX_HUNGER,

    MANA,
    MANA_REGEN,
    EXP_BONUS,
    SPEED,

    PVP_DAMAGE_MODIFIER,
    PVE_DAMAGE_MODIFIER,
    PVP_DEFENCE_MODIFIER,
    PVE_DEFENCE_MODIFIER,

    PHYSICAL_DAMAGE,
    RANGED_DAMAGE,
    FIST_DAMAGE,
    MAGICAL_DAMAGE,
    SPELL_POWER,

    PHYSICAL_DEFENCE,
    PROJECTILE_DEFENCE,
    MAGICAL_DEFENCE,
    SPELL_RESIST,

    CRITICAL_CHANCE,
    CRITICAL_DAMAGE,
    ABSORB,
    BLOCKING,
    DODGE,
    KNOCKBACK,
    REFLECT,
    LIFESTEAL,
    STUN,
    ROOT;

    /**
     * Queries the registry on each call with the exact constant name, so renaming a constant
     * changes which attribute it resolves to.
     */
    public BasicAttr get() {
        return Core.getAttr().getByKey(name());
    }
}
