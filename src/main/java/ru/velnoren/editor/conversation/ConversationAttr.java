/*
 * Runs a chat conversation that edits one attribute of the item a player is editing: its fixed
 * value, or its random range, depending on the flag given at construction. ValuePrompt shows the
 * current value and checks the typed input. In random mode the check goes through ValueGenerator;
 * otherwise it is a number pattern. The answer is stored in session data under "value". Done then
 * reads EIEditor.editingItem and EIEditor.pickedAttr for the player, so both must be filled before
 * startConversation. Done writes or deletes the setting, exports and refreshes the item, and
 * redraws the attribute's icon on the item page.
 */
package ru.velnoren.editor.conversation;

import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.value.random.ValueGenerator;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.core.Core;
import ru.asl.modules.attributes.AttrType;
import ru.asl.modules.attributes.BasicAttr;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.EIEditor;
import ru.velnoren.editor.ItemPane;

public class ConversationAttr {

	/**
	 * Each startConversation call configures this one factory again and builds a fresh
	 * conversation from it.
	 */
	private ConversationFactory factory;
	/**
	 * Chooses between the random range and the fixed value; read by ValuePrompt and by Done.
	 */
	private boolean random;

	public ConversationAttr(boolean random) {
		this.factory = new ConversationFactory(Core.instance());
		this.random = random;
	}

	/**
	 * Typing cancel or staying silent for 60 seconds ends the conversation before Done is reached,
	 * so the item is left unchanged.
	 */
	public void startConversation(Player p, String value, AttrType type) {
		this.factory.withFirstPrompt(new ValuePrompt(value, type, random)).withEscapeSequence("cancel")
				.withTimeout(60).buildConversation(p).begin();
	}

	public class ValuePrompt extends ValidatingPrompt {

		private String value;
		private AttrType type;

		public ValuePrompt(String value, AttrType type, boolean random) {
			this.value = value;
			this.type = type;
		}
		
		@Override
		public String getPromptText(ConversationContext context) {
			if(!random)
				return EText.c(
					"&eEnter new value or type &6delete&e to remove attribute, the old is value: &5" + value + "&e (type &6cancel&e to exit)");
			else {
				// A SINGLE attribute takes plain numbers as bounds, while other types take ranges
				// as bounds, so the example shown differs.
				if(type == AttrType.SINGLE) {
					return EText.c("&eEnter new random range using pattern: chance first-value second-value (35 -5 +5),\n current value is: &5" + value + "&e (type &6cancel&e to exit, &6delete&e to delete random stat)");
				}
				return EText.c("&eEnter new random range using pattern: chance first-value second-value (70 2-5 6-8),\n current value is: &5" +
				value + "&e (type &6cancel&e to exit, &6delete&e to delete random stat)");
			}
		}

		@Override
		protected boolean isInputValid(ConversationContext context, String input) {
			if(!random) {
				// RANGE accepts an optional sign, a number, an optional hyphen and second number,
				// and an optional percent, so both "2-5" and "+3.5%" pass; other types accept one
				// signed number with an optional percent.
				return (this.type == AttrType.RANGE ? input.matches("[+-]?\\d+\\.?\\d*\\-?\\d*\\.?\\d*[%]?")
						: input.matches("[+-]?\\d+\\.?\\d*[%]?")) 
						|| input.equalsIgnoreCase("delete");
			} else {
				if(input.equalsIgnoreCase("delete")) return true;
				
				// Splitting on single spaces turns "35 -5 +5" into chance 35 and bounds -5 and +5;
				// words after the third are ignored.
				String[] split = input.split(" ");
				
				if(split.length < 3) return false;
				
				// The pieces are rebuilt into the generator's form, so "35% -5 +5" becomes "chance
				// 35% from -5 to +5"; a null holder rejects the input.
				return ValueGenerator.getRandomHolder("chance " + split[0].replaceAll("%", "") + "% from " + split[1] + " to " + split[2]) != null;
			}
		}
		
		@Override
		protected Prompt acceptValidatedInput(ConversationContext context, String input) {
			// A "delete" answer is stored as typed and recognised in Done.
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
				BasicAttr stat = EIEditor.pickedAttr.get(p.getUniqueId());
				// By the flag, either the random entry or the fixed entry is removed.
				if (context.getSessionData("value").toString().equalsIgnoreCase("delete")) {
					item.removeAttr(stat, random);
					EIEditor.update(item);
				} else {
					if(random) {
						String[] split = context.getSessionData("value").toString().split(" ");
						
						// Stored under random-attributes.<lower-cased key> in the same rebuilt
						// form that isInputValid accepted.
						item.getSettings().setValue("random-attributes." + stat.getKey().toLowerCase(), "chance " + split[0].replaceAll("%", "")
								+ "% from " + split[1] + " to " + split[2]);
						
						// After the random setting changes, preInitRandom runs before the
						// attributes section is reloaded and the description rebuilt.
						item.preInitRandom().setAttributes(item.getSettings().getKey("attributes")).processDescription();
					}else {
						item.changeAttr(stat, context.getSessionData("value").toString());
					}
					item.export();
					EIEditor.update(item);
				}
				ItemPane pane = EIEditor.editingItem.get(p.getUniqueId());
				// The icon sits at the attribute's position in a nine-wide grid, so position 20 is
				// column 2, row 2.
				SimpleElement elem = (SimpleElement) pane.getItemPage().get(stat.getUniquePosition() % 9,
						stat.getUniquePosition() / 9);
				String value = (String)item.getSettings().getValue("attributes." + stat.getKey().toLowerCase());
				// A deleted static value reads "null" and shows as 0, as on the settings page.
				// From here on, random is this local string and hides the field.
				String random = (String)item.getSettings().getValue("random-attributes." + stat.getKey().toLowerCase());
				 elem.setIconDisplayName(EText.c("&7" + stat.getVisualName() + ": "
								+ (value == null || "null".equals(value) ? "0" : value) + " | random: " + (random == null ? "0" : random)));
				pane.getItemPage().add(elem, stat.getUniquePosition() % 9, stat.getUniquePosition() / 9, true); 
			}
			// This confirmation is returned even when the conversable is not a player and nothing
			// was changed.
			return EText.c("&eYour settings will now take effect");
		}

		@Override
		public boolean blocksForInput(ConversationContext context) {
			// Because it does not block, the conversation passes straight to acceptInput and ends
			// once this text is shown.
			return false;
		}

		@Override
		public Prompt acceptInput(ConversationContext context, String input) {
			return END_OF_CONVERSATION;
		}
		
	}

}
