/*
 * Edits a list of text lines, either lore or custom description, through a looping chat
 * conversation. IndexPrompt shows the lines and acts on the command typed. LinePrompt takes the
 * text for a new or replaced line; the target index is kept in session data under "line". Both
 * prompts return to IndexPrompt until "done" is typed. The list passed to the constructor is
 * changed in place as the player edits, and Done writes it to the item the player is editing in
 * EIEditor.editingItem.
 */
package ru.velnoren.editor.conversation;

import java.util.List;

import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.value.util.ValueUtil;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.EIEditor;

public class ConversationList {

	private List<String> list;
	private ConversationFactory factory;
	/**
	 * "lore" in any letter case edits display.lore; any other value edits display.description.
	 */
	private String type;

	public ConversationList(String type, List<String> list) {
		this.list = list;
		this.type = type;
		this.factory = new ConversationFactory(Core.instance());
	}

	public void startConversation(Player p) {
		// The timeout is longer here because editing takes several rounds of prompts.
		// No escape sequence: "cancel" at the line prompt returns to the index prompt, and the
		// index prompt ends the conversation on it.
		this.factory.withFirstPrompt(new IndexPrompt()).withTimeout(300)
				.buildConversation(p).begin();
	}

	public class IndexPrompt extends ValidatingPrompt {

		@Override
		public String getPromptText(ConversationContext context) {
			String toSend = "&eEnter an numeric index of what line you want to edit. Type &6add&e to add new line. Type &6remove <index>&e to remove <index> line. Type &6done&e to return in editor.";
			if (!list.isEmpty()) {
				toSend += "\n&eCurrent lines:";
				for (int i = 0; i < list.size(); i++) {
					toSend += "\n&e[" + i + "] - " + list.get(i);
				}
			} else {
				toSend += "\n&eCurrently "
						+ (type.equalsIgnoreCase("lore") ? "&6lore&e" : "&6custom description&e") + " is empty";
			}
			return EText.c(toSend);
		}

		@Override
		protected boolean isInputValid(ConversationContext context, String input) {
			// Every input is accepted here; an unknown command simply shows the list again.
			return true;
		}

		@Override
		protected Prompt acceptValidatedInput(ConversationContext context, String input) {
			int index = -1;
			if (input.equalsIgnoreCase("cancel")) {
				return END_OF_CONVERSATION;
			} else if (input.equalsIgnoreCase("add")) {
				// a stale line index would turn the addition into a replacement
				context.setSessionData("line", null);
				return new LinePrompt();
			} else if (input.matches("^[rR][eE][mM][oO][vV][eE].?\\d+") && list.size() > (index = ValueUtil.parseInteger(input.replaceAll("\\D", "")))) {
				list.remove(index);
				return new IndexPrompt();
			} else if (input.equalsIgnoreCase("done")) {
				return new Done();
			} else if (input.matches("^[0-9]+$")) {
				context.setSessionData("line", input);
				return new LinePrompt();
			}
			return new IndexPrompt();
		}

	}

	public class LinePrompt extends ValidatingPrompt {

		public LinePrompt() {
		}

		@Override
		public String getPromptText(ConversationContext context) {
			return EText.c("&eType a new line, type &6cancel&e to return back");
		}

		@Override
		protected boolean isInputValid(ConversationContext context, String input) {
			return true;
		}

		@Override
		protected Prompt acceptValidatedInput(ConversationContext context, String input) {
			if(input.equalsIgnoreCase("cancel")) return new IndexPrompt();
			if (context.getSessionData("line") != null) {
				// An index past the end leaves the list unchanged; with three lines, index 3 is
				// ignored.
				if (!list.isEmpty() && list.size() > ValueUtil.parseInteger(context.getSessionData("line").toString())) {
					list.set(ValueUtil.parseInteger(context.getSessionData("line").toString()), input);
					context.setSessionData("line", null);
				}
			} else {
				// With no stored index, the text is appended as the last line.
				list.add(input);
			}
			return new IndexPrompt();
		}

	}
	
	public class Done implements Prompt {

		@Override
		public String getPromptText(ConversationContext context) {
			Conversable c = context.getForWhom();
			if (c instanceof Player) {
				Player p = (Player) c;
				ESimpleItem item = EIEditor.editingItem.get(p.getUniqueId()).getItem();
				String setting = type.equalsIgnoreCase("lore") ? "lore" : "description";
				// The old lines are removed before the new list is imported; an empty list also
				// clears the entry in the item's file.
				item.getSettings().removeArray("display." + setting);
				if (!list.isEmpty()) {
					
					item.getSettings().importArray(list, "display." + setting);
				} else {
					item.getFile().set(item.getKey() + ".display." + setting, null);
				}
				item.processDescription();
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
