// Stand-in for the core library's plug-in: the registries the project reaches through static getters.
package ru.asl.core;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.asl.api.ejcore.items.MaterialAdapter;
import ru.asl.api.ejinventory.pane.PaneListener;
import ru.asl.modules.attributes.AttrManager;

public class Core extends JavaPlugin {

	private static Core instance;
	private static final AttrManager attr = new AttrManager();
	private static final EventLoader eventLoader = new EventLoader();
	private static final MaterialAdapter materialAdapter = new MaterialAdapter();

	public Core() {
		instance = this;
	}

	public static Core instance() {
		return instance;
	}

	public static AttrManager getAttr() {
		return attr;
	}

	public static EventLoader getEventLoader() {
		return eventLoader;
	}

	public static MaterialAdapter getMaterialAdapter() {
		return materialAdapter;
	}

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new PaneListener(), this);
	}
}
