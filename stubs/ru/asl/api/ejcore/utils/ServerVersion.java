// Stand-in for the core library's server version check: "1.16.5" is 11605.
package ru.asl.api.ejcore.utils;

import org.bukkit.Bukkit;

public class ServerVersion {

	public static boolean isVersionAtLeast(int version) {
		String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
		int current = 0;
		for (int i = 0; i < 3; i++)
			current = current * 100 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
		return current >= version;
	}
}
