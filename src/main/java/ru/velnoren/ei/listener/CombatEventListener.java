/*
 * Wears down item durability during combat and republishes each entity-on-entity hit as a
 * CombatEvent. A bow or crossbow shot costs the shooter one point. For a hit, the CombatEvent
 * fires first. If it is cancelled, the original damage is cancelled and no durability is taken.
 * Otherwise the attacker's held items, the receiver's armor and shield each lose one point, and a
 * positive CombatEvent damage replaces the original.
 */
package ru.velnoren.ei.listener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.bukkit.events.CombatEvent;
import ru.asl.api.bukkit.events.CombatType;
import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.equip.EquipType;
import ru.velnoren.api.durability.DManager;
import ru.velnoren.ei.EI;

public class CombatEventListener implements Listener {

    /*
    Расход при выстреле из лука/арбалета
     */
    @EventHandler
    public void bowShooting(EntityShootBowEvent e) {
        // The type check makes the Player cast on the next line valid, so non-player shooters are
        // ignored.
        if (e.getEntityType() == EntityType.PLAYER) {
            Player p = (Player) e.getEntity();
            ItemStack hand = p.getInventory().getItemInMainHand();
            EText.debug("true");
            // Only a bow or crossbow held in the main hand loses the point.
            if (hand != null && (hand.getType() == Material.BOW || hand.getType() == Material.CROSSBOW))
                DManager.decreaseDurability(p, hand, 1);
        }
    }

    /*
    Бросок CombatEvent при нанесении урона
     */
    @EventHandler
    public void throwCombatEvent(EntityDamageByEntityEvent e) {
        Entity attacker = e.getDamager();
        boolean ranged = false;
        if (attacker instanceof AbstractArrow) {
            Projectile p = (Projectile) attacker;
            // arrows from dispensers or without a shooter have no attacking entity
            if (!(p.getShooter() instanceof Entity)) return;
            // The shooter becomes the attacker, so a player's arrow counts as that player's
            // attack.
            attacker = (Entity) p.getShooter();
            ranged = true;
        }
        Entity receiver = e.getEntity();
        // The cause is always CUSTOM, whatever caused the original damage.
        EntityDamageEvent.DamageCause cause = EntityDamageEvent.DamageCause.CUSTOM;
        // Passing the original cancelled state lets CombatEvent handlers see an earlier
        // cancellation.
        CombatEvent event = new CombatEvent(attacker, receiver, cause, e.getDamage(), CombatType.from(receiver, attacker), ranged, e.isCancelled());
        Bukkit.getPluginManager().callEvent(event);
        // Returning here skips every durability cost and the damage override.
        if (event.isCancelled()) {
            e.setCancelled(true);
            return;
        }
        if (attacker.getType() == EntityType.PLAYER) {
            Player p = (Player) attacker;
            ItemStack hand = p.getInventory().getItemInMainHand();
            ItemStack offhand = p.getInventory().getItemInOffHand();
            // Ranged hits skip the attacker's items because the bow already paid when fired. Items
            // carrying EI data are also skipped.
            if (hand != null && !EI.containsData(hand) && !ranged) DManager.decreaseDurability(p, hand, 1);
            if (offhand != null && !EI.containsData(offhand) && offhand.getType() != Material.SHIELD && !ranged)
                DManager.decreaseDurability(p, offhand, 1);
        }
        if (receiver.getType() == EntityType.PLAYER) {
            Player p = (Player) receiver;
            ItemStack offhand = p.getInventory().getItemInOffHand();
            // The receiver's whole armor set loses one point per hit, ranged hits included.
            DManager.decreaseDurability(p, EquipType.ARMOR_SET, 1);
            if (offhand != null && offhand.getType() == Material.SHIELD) DManager.decreaseDurability(p, offhand, 1);
        }
        // A result of zero or less keeps the original. With original 6, a handler setting 8 gives
        // 8, and one setting 0 leaves 6.
        e.setDamage(event.getDamage() <= 0 ? e.getDamage() : event.getDamage());
    }
}
