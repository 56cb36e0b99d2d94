// Stand-in for the Bukkit API class org.bukkit.plugin.java.JavaPlugin. JavaPluginLoader gives it its name and
// commands; the data folder is plugins/<name> under the working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private String name;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private boolean enabled;

	final void init(String name, Collection<String> commandNames) {
		this.name = name;
		for (String command : commandNames)
			commands.put(command.toLowerCase(), new PluginCommand(command, this));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public File getDataFolder() {
		return new File("plugins", name);
	}

	public PluginCommand getCommand(String name) {
		// Only the names passed to init are found, ignoring case. Bukkit's JavaPlugin also tries
		// the name prefixed with the plug-in name and a colon, and this stub does not.
		return commands.get(name.toLowerCase());
	}

	@Override
	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public void saveResource(String resourcePath, boolean replace) {
		// Backslashes in resourcePath are not turned into forward slashes here, unlike Bukkit's
		// saveResource. The notices also go to standard output instead of the plug-in's logger.
		File out = new File(getDataFolder(), resourcePath);
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			if (out.exists() && !replace) {
				System.out.println("[" + name + "] Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	protected final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
