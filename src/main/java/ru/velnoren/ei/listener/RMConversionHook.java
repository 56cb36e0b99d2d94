/*
 * Converts a RecipeManager craft result through ConvertConfig, per player. If the incoming result
 * matches the one remembered for the player's UUID, the cached converted item is reused; otherwise
 * the item is converted and both values are stored under that UUID.
 */
package ru.velnoren.ei.listener;

import haveric.recipeManager.api.events.RecipeManagerPrepareCraftEvent;
import haveric.recipeManager.recipes.ItemResult;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.IStatus;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.velnoren.ei.config.ConvertConfig;

public class RMConversionHook implements Listener {
    /**
     * Maps each player's UUID to the last unconverted result seen, which the next event is
     * compared against.
     */
    public static final ConcurrentMap<UUID, ItemResult> abuseCheck = new ConcurrentHashMap<>();
    @EventHandler
    public void onCraftPrepare(RecipeManagerPrepareCraftEvent e) {
        if (!ItemStackUtil.validate(e.getResult(), IStatus.HAS_MATERIAL)) return;
        ItemStack item = e.getResult();
        item.setAmount(e.getResult().getAmount());
        // Results whose material type has no conversion entry are left unchanged.
        if (!ConvertConfig.convert.containsKey(item.getType())) return;
        ItemResult result = null;
        UUID uid = e.getPlayer().getUniqueId();
        if (abuseCheck.containsKey(uid)) result = abuseCheck.get(uid);
        if (result != null && e.getResult().equals(result)) {
            e.setResult(new ItemResult(ConvertConfig.cache.get(uid)));
        } else {
            // no remembered result, or another one: convert, remember the result and cache the
            // converted item
            item = ConvertConfig.attemptConversion(item);
            // This runs before setResult, so the map keeps the incoming unconverted result rather
            // than the converted one.
            abuseCheck.put(uid, e.getResult());
            e.setResult(new ItemResult(item));
            ConvertConfig.cache.put(uid, item);
        }
    }
}
