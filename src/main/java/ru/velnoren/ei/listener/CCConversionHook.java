package ru.velnoren.ei.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import me.wolfyscript.customcrafting.listeners.customevents.CustomPreCraftEvent;
import me.wolfyscript.customcrafting.recipes.types.CraftingRecipe;
import me.wolfyscript.utilities.api.inventory.custom_items.CustomItem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.items.IStatus;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.velnoren.ei.config.ConvertConfig;

/**
 * Swaps CustomCrafting pre-craft results for converted items, keyed by the viewing player's UUID.
 */
public class CCConversionHook implements Listener {
    /**
     * Maps a player's UUID to the recipe whose result was last converted for them.
     */
    public static final ConcurrentMap<UUID, CraftingRecipe<?>> abuseCheck = new ConcurrentHashMap<>();

    @EventHandler
    public void onCraftPrepare(CustomPreCraftEvent e) {
        CustomItem itemResult = e.getResult().get(0);
        if (itemResult == null) return;
        if (ItemStackUtil.validate(itemResult.create(), IStatus.HAS_MATERIAL)) {
            ItemStack item = itemResult.create();
            item.setAmount(itemResult.getAmount());
            // Materials with no conversion entry keep the original result.
            if (!ConvertConfig.convert.containsKey(item.getType())) return;
            CraftingRecipe<?> recipe = null;
            // Keyed by the first viewer, so an inventory with no viewers throws here.
            UUID uid = e.getInventory().getViewers().get(0).getUniqueId();
            if (abuseCheck.containsKey(uid)) recipe = abuseCheck.get(uid);
            List<CustomItem> rs = new ArrayList<>();
            rs.add(new CustomItem(ConvertConfig.attemptConversion(item)));
            // The cached item is reused only while the remembered recipe gives the current result.
            if (recipe != null && recipe.getResult().getItemStack().equals(itemResult.getItemStack())) {
                rs.add(new CustomItem(ConvertConfig.cache.get(uid)));
                e.setResult(rs);
            } else {
                // no remembered recipe, or one with another result: convert, remember the recipe
                // and cache the converted item
                item = ConvertConfig.attemptConversion(item);
                rs.add(new CustomItem(item));
                e.setResult(rs);
                // Recipe and converted item share one UUID key, so later events for this player
                // with the same result take the cached branch.
                abuseCheck.put(uid, e.getRecipe());
                ConvertConfig.cache.put(uid, item);
            }

        }
    }
}
