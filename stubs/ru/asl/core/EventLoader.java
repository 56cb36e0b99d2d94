// Stand-in for the core library's event loader: registers each named listener once, for the core.
package ru.asl.core;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class EventLoader {

	private final Set<String> names = new HashSet<>();

	public void addPreReg(String name, Listener listener) {
		if (names.add(name))
			Bukkit.getPluginManager().registerEvents(listener, Core.instance());
	}
}
