// Stand-in for the core library's command handler: a plug-in command that dispatches to its sub-commands.
package ru.asl.api.bukkit.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.asl.api.bukkit.command.interfaze.SenderType;

public class BasicCommandHandler implements CommandExecutor {

	private final Map<String, BasicCommand> commands = new LinkedHashMap<>();

	public BasicCommandHandler(JavaPlugin plugin, String command) {
		plugin.getCommand(command).setExecutor(this);
	}

	public void registerCommand(BasicCommand command) {
		commands.put(command.getName().toLowerCase(Locale.ROOT), command);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		BasicCommand sub = args.length > 0 ? commands.get(args[0].toLowerCase(Locale.ROOT)) : null;
		if (sub == null) {
			StringBuilder list = new StringBuilder("Sub-commands of /" + label + ":");
			for (BasicCommand c : commands.values())
				list.append(" ").append(c.getName());
			sender.sendMessage(list.toString());
		} else if (sub.senderType == SenderType.PLAYER_ONLY && !(sender instanceof Player))
			sender.sendMessage("This command can only be run by a player");
		else
			sub.function.accept(sender, Arrays.copyOfRange(args, 1, args.length));
		return true;
	}
}
