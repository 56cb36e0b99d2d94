// Stand-in for the Bukkit API class org.bukkit.conversations.ConversationFactory.
package org.bukkit.conversations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class ConversationFactory {
	private final Plugin plugin;
	private Prompt firstPrompt = Prompt.END_OF_CONVERSATION;
	private final List<String> escapeSequences = new ArrayList<>();
	private int timeout;

	public ConversationFactory(Plugin plugin) {
		this.plugin = plugin;
	}

	public ConversationFactory withFirstPrompt(Prompt firstPrompt) {
		this.firstPrompt = firstPrompt;
		return this;
	}

	/**
	 * A later call replaces the timeout here, whereas Bukkit adds another inactivity canceller per
	 * call.
	 */
	public ConversationFactory withTimeout(int timeoutSeconds) {
		timeout = timeoutSeconds;
		return this;
	}

	public ConversationFactory withEscapeSequence(String escapeSequence) {
		escapeSequences.add(escapeSequence);
		return this;
	}

	public Conversation buildConversation(Conversable forWhom) {
		Conversation conversation = new Conversation(plugin, forWhom, firstPrompt, new HashMap<>());
		conversation.escapeSequences.addAll(escapeSequences);
		conversation.timeout = timeout;
		return conversation;
	}
}
