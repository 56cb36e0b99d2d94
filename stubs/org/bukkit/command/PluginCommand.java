// Stand-in for the Bukkit API class org.bukkit.command.PluginCommand (a plug-in's command from its plugin.yml).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return executor != null && executor.onCommand(sender, this, commandLabel, args);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
