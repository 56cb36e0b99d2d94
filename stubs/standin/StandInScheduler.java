// Stand-in for the server's scheduler behind org.bukkit.scheduler.BukkitScheduler: tasks run only when tick() is called.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Ignores the plugin argument, so tasks are neither checked against an enabled plugin nor
 * cancelled when it is disabled, unlike Bukkit; a throwing task's trace is printed rather than
 * logged.
 */
class StandInScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private int nextId = 1;
	private long currentTick;

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task t = new Task(nextId++, task, currentTick + Math.max(0, delay), period == 0 ? 1 : period);
		tasks.add(t);
		return t;
	}

	void tick() {
		currentTick++;
		List<Task> due = new ArrayList<>();
		for (Task t : tasks)
			if (t.nextRun <= currentTick) due.add(t);
		due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
		for (Task t : due) {
			if (t.cancelled) continue;
			try {
				t.runnable.run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (t.period > 0) t.nextRun = currentTick + t.period;
			else t.cancelled = true;
		}
		tasks.removeIf(t -> t.cancelled);
	}

	private class Task implements BukkitTask {
		final int id;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(int id, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
