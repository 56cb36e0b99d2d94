// Stand-in for the core library's sub-command: a name, who may run it, and what it does with the rest of the args.
package ru.asl.api.bukkit.command;

import java.util.function.BiConsumer;

import org.bukkit.command.CommandSender;

import ru.asl.api.bukkit.command.interfaze.SenderType;

public class BasicCommand {

	protected final BasicCommandHandler handler;
	protected final String name;
	protected final BiConsumer<CommandSender, String[]> function;
	protected SenderType senderType = SenderType.ALL;

	public BasicCommand(BasicCommandHandler handler, String name, BiConsumer<CommandSender, String[]> function) {
		this.handler = handler;
		this.name = name;
		this.function = function;
	}

	public String getName() {
		return name;
	}
}
