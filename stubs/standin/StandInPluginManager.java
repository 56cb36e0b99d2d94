// Stand-in for the server's org.bukkit.plugin.PluginManager: public @EventHandler methods get every event of their
// parameter's type (subclasses too) in registration order; a handler's exception is printed and dispatch goes on.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

class StandInPluginManager implements PluginManager {
	final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Listener listener, Method method) {
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods count and the plugin is ignored; Bukkit also takes declared
		// non-public handlers and rejects a plugin that is not enabled.
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && !m.isBridge() && !m.isSynthetic() && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, m));
			}
	}

	@Override
	public void callEvent(Event event) {
		// Priority and ignoreCancelled are ignored, unlike Bukkit.
		for (Handler h : new ArrayList<>(handlers))
			if (h.method.getParameterTypes()[0].isInstance(event)) try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
	}

	@Override
	public Plugin getPlugin(String name) {
		for (Plugin p : plugins)
			if (p.getName().equals(name)) return p;
		return null;
	}
}
