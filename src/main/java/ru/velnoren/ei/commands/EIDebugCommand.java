/*
 * Defines the player-only debug subcommand, which reads a debug type from its first argument. For
 * durability, it sends the player the durability text for their HAND equip slot.
 */
package ru.velnoren.ei.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.asl.api.bukkit.command.BasicCommand;
import ru.asl.api.bukkit.command.BasicCommandHandler;
import ru.asl.api.bukkit.command.interfaze.SenderType;
import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.equip.EquipType;
import ru.velnoren.api.durability.DManager;

public class EIDebugCommand extends BasicCommand {

    public EIDebugCommand(BasicCommandHandler handler) {
        super(handler, "debug", (sender, arguments)  -> {
            CommandSender s = (CommandSender) sender;
            String[] args = (String[]) arguments;

            // With no arguments, the sender gets the usage text and nothing else runs.
            if (args.length <= 0) {
                EText.send(s, "Incorrect argument: /eitems debug <debugType>");
                return;
            }

            // This cast depends on the PLAYER_ONLY sender type set at the end of the constructor.
            Player p = (Player) s;
            switch (args[0].toLowerCase()) {
                case "durability":
                    EText.send(p, DManager.getDurabilityString(p, EquipType.HAND));
                    break;
                // Any other debug type is ignored and no reply is sent.
                default:
                    break;
            }
        });
        senderType = SenderType.PLAYER_ONLY;
    }
}
