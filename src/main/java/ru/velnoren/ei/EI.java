/*
 * onEnable fills the static state that the getters hand out (instance, the item id tag key, the
 * lang and gui YAMLs) and ships default resources. It then registers the stats, listeners and
 * eitems commands, and loads every item file into ESimpleItem.registered before the editor pages
 * and convert.yml are set up. The getters return null until onEnable has run.
 */
package ru.velnoren.ei;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.asl.api.bukkit.command.BasicCommand;
import ru.asl.api.bukkit.command.BasicCommandHandler;
import ru.asl.api.bukkit.command.interfaze.SenderType;
import ru.asl.api.ejcore.yaml.YAML;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.api.stats.basic.BasicStat;
import ru.velnoren.attrgui.AttrGUI;
import ru.velnoren.editor.EIEditor;
import ru.velnoren.editor.ItemListPage;
import ru.velnoren.editor.MaterialPickPage;
import ru.velnoren.editor.MaterialPickPane;
import ru.velnoren.ei.commands.EIDebugCommand;
import ru.velnoren.ei.config.ConvertConfig;
import ru.velnoren.ei.listener.CCConversionHook;
import ru.velnoren.ei.listener.CombatEventListener;
import ru.velnoren.ei.listener.RMConversionHook;
import ru.velnoren.ei.listener.RPlayerJoinListener;

public class EI extends JavaPlugin {

	private static EI instance;
	private static YAML lang, guiConfig;
	/**
	 * The hidden tag that ESimpleItem.build() puts on every item it makes; its value is the item id.
	 */
	public static NamespacedKey dataKey;

	public static EI instance() {
		return instance;
	}

	public static YAML getLang() {
		return lang;
	}

	public static YAML getGuiConfig() {
		return guiConfig;
	}

	/**
	 * Accepts null; true for stacks carrying the id tag, which build() writes and clones of built
	 * items keep.
	 */
	public static boolean containsData(ItemStack stack) {
		return stack != null && stack.hasItemMeta()
				&& stack.getItemMeta().getPersistentDataContainer().has(dataKey, PersistentDataType.STRING);
	}

	@Override
	public void onEnable() {
		instance = this;
		// Must be set before any item is built, since build() writes this key.
		dataKey = new NamespacedKey(this, "item-id");
		lang = new YAML(new File(getDataFolder(), "lang.yml"));
		guiConfig = new YAML(new File(getDataFolder(), "gui.yml"));
		// Shipped before BasicStat is touched: its constants read stats/<key>.yml as the class loads.
		for (String res : new String[] {"allowedMaterials.txt", "convert.yml", "stats/pvp_modifier.yml", "stats/pve_modifier.yml"})
			if (!new File(getDataFolder(), res).exists()) saveResource(res, false);
		BasicStat.register();

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new CombatEventListener(), this);
		pm.registerEvents(new RPlayerJoinListener(), this);
		// Each crafting hook is registered only when a plugin of that name is loaded.
		if (pm.getPlugin("CustomCrafting") != null) pm.registerEvents(new CCConversionHook(), this);
		if (pm.getPlugin("RecipeManager") != null) pm.registerEvents(new RMConversionHook(), this);

		BasicCommandHandler handler = new BasicCommandHandler(this, "eitems");
		handler.registerCommand(new EIDebugCommand(handler));
		// PLAYER_ONLY, set in the anonymous subclass's initializer, is what lets the action cast
		// the sender to Player.
		handler.registerCommand(new BasicCommand(handler, "editor", (s, a) -> new EIEditor((Player) s)) {{ senderType = SenderType.PLAYER_ONLY; }});
		handler.registerCommand(new BasicCommand(handler, "stats", (s, a) -> new AttrGUI((Player) s)) {{ senderType = SenderType.PLAYER_ONLY; }});

		new B47Converter();
		List<YAML> files = itemFiles();
		// Every file passes through UpToDateChecker before any item is built from it.
		files.forEach(UpToDateChecker::process);
		for (YAML file : files)
			for (String key : file.getKeys(false))
				ESimpleItem.registered.put(key.toLowerCase(), new ESimpleItem(file, key).build());

		ItemListPage.init();
		MaterialPickPage.init();
		MaterialPickPane.init();
		ConvertConfig.load();
	}

	/**
	 * Every .yml file under items/, subfolders included.
	 */
	private List<YAML> itemFiles() {
		File dir = new File(getDataFolder(), "items");
		dir.mkdirs();
		try (Stream<Path> paths = Files.walk(dir.toPath())) {
			// Sorting fixes the load order, items/a.yml before items/z.yml; only names ending in
			// lower-case ".yml" pass, which also drops the folder itself.
			return paths.filter(p -> p.toString().endsWith(".yml")).sorted().map(p -> new YAML(p.toFile())).collect(Collectors.toList());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
