/*
 * Walks a player through creating a new item. IdPrompt takes an unused id, and GroupPrompt takes
 * the name of a YAML file in the items folder. Done writes a starting material and display name
 * under that id, builds and registers the item, and opens the editor. The two answers travel
 * through the session data keys "id" and "file", so Done depends on both prompts having run in
 * that order.
 */
package ru.velnoren.editor.conversation;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.yaml.YAML;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.EIEditor;
import ru.velnoren.editor.ItemListPage;
import ru.velnoren.ei.EI;

public class ConversationCreate {

	private ConversationFactory factory;

	public ConversationCreate() {
		this.factory = new ConversationFactory(Core.instance());
	}

	/**
	 * Cancel or a 60-second timeout abandons creation before Done, so nothing is written.
	 */
	public void startConversation(Player p) {
		factory.withFirstPrompt(new IdPrompt()).withEscapeSequence("cancel").withTimeout(60).buildConversation(p)
				.begin();
	}

	public class IdPrompt extends ValidatingPrompt {

		@Override
		public String getPromptText(ConversationContext context) {
			return EText.c("&eEnter an Id for your new Item. Use template &6[a-z-A-Z_-]&e. (type &6cancel&e to dismiss)");
		}

		@Override
		protected String getFailedValidationText(ConversationContext context, String invalidInput) {
			// A taken id is reported before a malformed one.
			if(ESimpleItem.getById(invalidInput) != null) {
				return EText.c("&4That ID already registered! Try again.");
			}
			if(!invalidInput.matches("^[a-zA-Z]+$")) {
				return EText.c("&4Incorrect id! Use template [a-z-A-Z_-]");
			}
			return EText.c("&4Something went wrong.. Try again!");
		}
		
		@Override
		protected boolean isInputValid(ConversationContext context, String input) {
			// Accepts Latin and Cyrillic letters, underscore and hyphen. Digits, spaces and an id
			// already registered are rejected.
			return input.matches("^[a-zA-Zа-яА-Я_-]+$") && ESimpleItem.getById(input) == null;
		}

		@Override
		protected Prompt acceptValidatedInput(ConversationContext context, String input) {
			context.setSessionData("id", input);
			return new GroupPrompt();
		}
	}
	
	public class GroupPrompt extends ValidatingPrompt {

		@Override
		public String getPromptText(ConversationContext context) {
			return EText.c("&eEnter a group (file name) where item will stores. &6Use only latin symbols! Numbers allowed!");
		}

		@Override
		protected boolean isInputValid(ConversationContext context, String input) {
			// Only Latin letters and digits are allowed, so the name cannot carry a path separator
			// or an extension; "weapons" becomes weapons.yml.
			return input.matches("^[a-zA-Z0-9]+$");
		}

		@Override
		protected Prompt acceptValidatedInput(ConversationContext context, String input) {
			context.setSessionData("file", input + ".yml");
			return new Done();
		}
		
	}

	public class Done implements Prompt {

		@Override
		public String getPromptText(ConversationContext context) {
			// Resolves to items/<group>.yml inside the plugin's data folder.
			File file = new File(EI.instance().getDataFolder() + "/items/" + context.getSessionData("file").toString());
			// Items loaded from the same group file share its YAML, so their exports keep the new item.
			YAML util = ESimpleItem.getItems().stream().map(ESimpleItem::getFile).filter(y -> y.getFile().equals(file))
					.findFirst().orElseGet(() -> new YAML(file));
			String section = context.getSessionData("id").toString(); 
			
			// The item starts as a wooden sword, and its id serves as the display name until
			// edited.
			util.set(section + ".material", Material.WOODEN_SWORD.name());
			util.set(section + ".display.display-name", section);
			
			ESimpleItem item = new ESimpleItem(util, section);
			item.build();
			// Registered by lower-cased id; ItemListPage.init then rebuilds the list, so the new
			// item appears before the editor opens for the player.
			ESimpleItem.registered.put(section.toLowerCase(), item);
			ItemListPage.init();
			new EIEditor((Player)context.getForWhom()); 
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
