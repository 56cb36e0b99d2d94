// Stand-in for the core library's sub-command sender kinds.
package ru.asl.api.bukkit.command.interfaze;

public enum SenderType {
	ALL, PLAYER_ONLY
}
