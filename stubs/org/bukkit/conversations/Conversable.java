// Stand-in for the Bukkit API interface org.bukkit.conversations.Conversable.
package org.bukkit.conversations;

public interface Conversable {
	boolean isConversing();

	void acceptConversationInput(String input);

	boolean beginConversation(Conversation conversation);

	void abandonConversation(Conversation conversation);

	void sendRawMessage(String message);
}
