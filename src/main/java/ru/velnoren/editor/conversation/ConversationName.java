/*
 * Asks the player for a new display name. Done sets it on the item the player is editing in
 * EIEditor.editingItem and in its display.display-name setting, then exports the item and
 * refreshes the editor.
 */
package ru.velnoren.editor.conversation;

import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

import ru.asl.api.bukkit.message.EText;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.EIEditor;

public class ConversationName {

	private ConversationFactory factory;

	public ConversationName() {
		this.factory = new ConversationFactory(Core.instance());
	}

	public void startConversation(Player p) {
		// Cancel or a 60-second timeout ends the conversation before Done, keeping the old name.
		factory.withFirstPrompt(new NamePrompt()).withEscapeSequence("cancel").withTimeout(60)
				.buildConversation(p).begin();
	}

	public class NamePrompt extends ValidatingPrompt {

		@Override
		public String getPromptText(ConversationContext context) {
			return EText.c("&eEnter new Item name. (type &6cancel&e to return in editor)");
		}

		@Override
		protected boolean isInputValid(ConversationContext context, String input) {
			// Any text without a line break passes, the empty string included.
			return input.matches("^.*$");
		}

		@Override
		protected Prompt acceptValidatedInput(ConversationContext context, String input) {
			context.setSessionData("value", input);
			return new Done();
		}

	}

	public class Done implements Prompt {

		@Override
		public String getPromptText(ConversationContext context) {
			Conversable c = context.getForWhom();
			if (c instanceof Player) {
				Player p = (Player) c;
				ESimpleItem item = EIEditor.editingItem.get(p.getUniqueId()).getItem();
				// The name is set on the item and in its settings, so the export that follows
				// saves the name the editor shows.
				item.setDisplayName(context.getSessionData("value").toString());
				item.getSettings().setValue("display.display-name", context.getSessionData("value").toString());
				item.export();
				EIEditor.update(item);
			}
			return EText.c("&eYour settings will now take effect");
		}

		@Override
		public boolean blocksForInput(ConversationContext context) {
			// Because it does not block, the conversation ends right after the confirmation is
			// shown.
			return false;
		}

		@Override
		public Prompt acceptInput(ConversationContext context, String input) {
			return END_OF_CONVERSATION;
		}

	}

}
