// Stand-in for the Bukkit API class org.bukkit.plugin.java.JavaPluginLoader: names a plug-in, enables and disables it.
package org.bukkit.plugin.java;

import java.util.Collection;

import org.bukkit.plugin.Plugin;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/**
	 * Bukkit has no such method; here an existing instance is named, then its onLoad runs.
	 */
	public static <T extends JavaPlugin> T load(T plugin, String name, Collection<String> commands) {
		plugin.init(name, commands);
		plugin.onLoad();
		return plugin;
	}

	public static void enablePlugin(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(true);
			System.out.println("[" + plugin.getName() + "] Enabled");
		} catch (Throwable t) {
			t.printStackTrace();
			System.out.println("[" + plugin.getName() + "] Error occurred while enabling " + plugin.getName());
		}
	}

	public static void disablePlugin(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(false);
			System.out.println("[" + plugin.getName() + "] Disabled");
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
