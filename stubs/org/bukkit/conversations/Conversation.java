// Stand-in for the Bukkit API class org.bukkit.conversations.Conversation: prompts are sent as raw messages, a prompt
// that does not block gets null input at once; an escape sequence or the timeout (seconds of 20 ticks without input)
// abandons it.
package org.bukkit.conversations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class Conversation {
	private final Prompt firstPrompt;
	private final ConversationContext context;
	private Prompt currentPrompt;
	private boolean abandoned;
	final List<String> escapeSequences = new ArrayList<>();
	int timeout;
	private BukkitTask timer;

	public Conversation(Plugin plugin, Conversable forWhom, Prompt firstPrompt, Map<Object, Object> initialSessionData) {
		this.firstPrompt = firstPrompt;
		context = new ConversationContext(plugin, forWhom, initialSessionData);
	}

	public void begin() {
		if (currentPrompt == null) {
			abandoned = false;
			currentPrompt = firstPrompt;
			restartTimer();
			context.getForWhom().beginConversation(this);
		}
	}

	public void acceptInput(String input) {
		if (currentPrompt == null) return;
		// Input is always echoed here, unlike Bukkit, where local echo can be turned off.
		context.getForWhom().sendRawMessage(input);
		if (escapeSequences.contains(input)) {
			abandon();
			return;
		}
		restartTimer();
		currentPrompt = currentPrompt.acceptInput(context, input);
		outputNextPrompt();
	}

	public void outputNextPrompt() {
		if (currentPrompt == null) {
			abandon();
			return;
		}
		context.getForWhom().sendRawMessage(currentPrompt.getPromptText(context));
		if (!currentPrompt.blocksForInput(context)) {
			currentPrompt = currentPrompt.acceptInput(context, null);
			outputNextPrompt();
		}
	}

	public void abandon() {
		if (abandoned) return;
		abandoned = true;
		currentPrompt = null;
		if (timer != null) timer.cancel();
		// Bukkit also hands a ConversationAbandonedEvent to each abandoned listener; this stub
		// notifies none.
		context.getForWhom().abandonConversation(this);
	}

	private void restartTimer() {
		if (timer != null) timer.cancel();
		if (timeout > 0) timer = Bukkit.getScheduler().runTaskLater(context.getPlugin(), this::abandon, timeout * 20L);
	}
}
