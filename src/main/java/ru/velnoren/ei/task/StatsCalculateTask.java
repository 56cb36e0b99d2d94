/*
 * Re-reads a player's equipped items on the main server thread 4 ticks after a request, so the
 * read happens after the triggering event has been handled. Each chosen slot's current item is
 * handed to the RPlayer through equip. check accepts any slots, and checkAll passes all six hand
 * and armour slots.
 */
package ru.velnoren.ei.task;

import org.bukkit.Bukkit;

import ru.asl.api.ejcore.equip.EquipSlot;
import ru.asl.core.Core;
import ru.velnoren.api.entity.RPlayer;

public class StatsCalculateTask implements Runnable {

    /**
     * Held as passed in; an empty array makes run do nothing.
     */
    private EquipSlot[] slots;
    private RPlayer rp;

    public static void check(RPlayer rp, EquipSlot... slots) {
        Bukkit.getScheduler().runTaskLater(Core.instance(), new StatsCalculateTask(rp, slots), 4L);
    }

    public static void checkAll(RPlayer rp) {
        Bukkit.getScheduler().runTaskLater(Core.instance(), new StatsCalculateTask(rp, EquipSlot.FOOTS, EquipSlot.LEGGS, EquipSlot.BODY, EquipSlot.HEAD, EquipSlot.OFFHAND, EquipSlot.HAND), 4L);
    }

    public StatsCalculateTask(RPlayer rp, EquipSlot... slots) {
        this.slots = slots;
        this.rp = rp;
    }

    @Override
    public void run() {
        // The client's inventory view is resent only when at least one slot will be read.
        if (this.slots.length > 0) {
            this.rp.getPlayer().updateInventory();
        }
        for (EquipSlot slot : slots) {
            // An EquipSlot value not listed here is skipped without a call to equip.
            switch (slot) {
                case HAND:
                    this.rp.equip(slot, this.rp.getPlayer().getInventory().getItemInMainHand());
                    break;
                case OFFHAND:
                    this.rp.equip(slot, this.rp.getPlayer().getInventory().getItemInOffHand());
                    break;
                case HEAD:
                    this.rp.equip(slot, this.rp.getPlayer().getInventory().getHelmet());
                    break;
                case BODY:
                    this.rp.equip(slot, this.rp.getPlayer().getInventory().getChestplate());
                    break;
                case LEGGS:
                    this.rp.equip(slot, this.rp.getPlayer().getInventory().getLeggings());
                    break;
                case FOOTS:
                    this.rp.equip(slot, this.rp.getPlayer().getInventory().getBoots());
                    break;
            }
        }
    }
}
