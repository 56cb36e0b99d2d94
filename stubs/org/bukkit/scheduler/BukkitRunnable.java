// Stand-in for the Bukkit API class org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public void cancel() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		// Scheduling a runnable that already has a task is not refused here. Bukkit throws an
		// IllegalStateException in that case, and this stub just replaces the stored task.
		return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
	}
}
