// Stand-in for the Bukkit API class org.bukkit.conversations.ConversationContext.
package org.bukkit.conversations;

import java.util.Map;

import org.bukkit.plugin.Plugin;

public class ConversationContext {
	private final Plugin plugin;
	private final Conversable forWhom;
	private final Map<Object, Object> sessionData;

	public ConversationContext(Plugin plugin, Conversable forWhom, Map<Object, Object> initialSessionData) {
		this.plugin = plugin;
		this.forWhom = forWhom;
		this.sessionData = initialSessionData;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public Conversable getForWhom() {
		return forWhom;
	}

	public Object getSessionData(Object key) {
		return sessionData.get(key);
	}

	public void setSessionData(Object key, Object value) {
		sessionData.put(key, value);
	}
}
