package ru.velnoren.ei.config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.yaml.YAML;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.ei.EI;

/**
 * convert.yml in the data folder: "MATERIAL: item id" lines. A crafted stack of a listed material becomes
 * that item.
 */
public class ConvertConfig {

	public static Map<Material, String> convert = new HashMap<>();
	/**
	 * The crafting hooks' last converted result per player.
	 */
	public static Map<UUID, ItemStack> cache = new ConcurrentHashMap<>();

	/**
	 * A clone of the mapped item with the stack's amount, or the stack itself when none is mapped.
	 */
	public static ItemStack attemptConversion(ItemStack stack) {
		String id = convert.get(stack.getType());
		ESimpleItem item = id == null ? null : ESimpleItem.getById(id);
		if (item == null) return stack;
		ItemStack converted = item.clone();
		converted.setAmount(stack.getAmount());
		return converted;
	}

	public static void load() {
		convert.clear();
		YAML file = new YAML(new File(EI.instance().getDataFolder(), "convert.yml"));
		for (String key : file.getKeys(false)) {
			Material mat = Core.getMaterialAdapter().attemptMaterial(key);
			if (mat != null) convert.put(mat, file.getString(key));
		}
	}
}
