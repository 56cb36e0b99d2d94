/*
 * Runs a chat conversation that edits one attribute of the item a player is editing. ValuePrompt
 * shows the current value and checks the typed input: a plain number or range, a "chance first
 * second" random pattern, or "delete". It stores the accepted text in session data under "value"
 * and hands over to Done, which applies it to the item looked up in EIEditor's per-player maps and
 * refreshes that attribute's icon in the pane. The random flag set in the constructor switches
 * both prompts into random-attribute mode, and typing "cancel" or 60 seconds of silence ends the
 * conversation.
 */
package ru.velnoren.editor.conversation;

import static ru.asl.api.bukkit.message.EText.c;

import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

import ru.asl.api.ejcore.value.random.ValueGenerator;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.modules.attributes.AttrType;
import ru.asl.modules.attributes.BasicAttr;
import ru.asl.core.Core;
import ru.velnoren.api.item.ESimpleItem;
import ru.velnoren.editor.EIEditor;
import ru.velnoren.editor.ItemPane;

public class ConversationStat {
    
    /**
     * One factory is shared by every call, so each startConversation call reconfigures the same
     * factory before building.
     */
    private ConversationFactory factory = new ConversationFactory(Core.instance());
    private boolean random;
    
    public ConversationStat(boolean random) {
        this.random = random;
    }
    
    public void startConversation(Player p, String value, AttrType type) {
        factory.withFirstPrompt(new ValuePrompt(value, type, random))
               .withEscapeSequence("cancel")
               .withTimeout(60)
               .buildConversation(p)
               .begin();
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
            // The message depends on the mode and, in random mode, on whether the attribute holds
            // a single value or a range. The example pattern shown matches what isInputValid
            // accepts.
            if (!random) return c("&eEnter new value or type &6delete&e to remove stat, the old is value: &5"+value+"&e (type &6cancel&e to exit)");
            else if (type == AttrType.SINGLE) return c("&eEnter new random range using pattern: chance first-value second-value (35 -5 +5),\n current value is: &5"+value+"&e (type &6cancel&e to exit, &6delete&e to delete random stat)");
            else return c("&eEnter new random range using pattern: chance first-value second-value (70 2-5 6-8),\n current value is: &5"+value+"&e (type &6cancel&e to exit, &6delete&e to delete random stat)");
        }
        
        @Override
        protected boolean isInputValid(ConversationContext context, String input) {
            // For RANGE the later parts are optional, so both "5" and "2.5-6%" match. Other types
            // take one signed number with an optional decimal part and percent sign, such as "+3"
            // or "1.5%".
            if (!random) return ((type == AttrType.RANGE ? input.matches("[+-]?\\d+\\.?\\d*\\-?\\d*\\.?\\d*[%]?") : input.matches("[+-]?\\d+\\.?\\d*[%]?")) || input.equalsIgnoreCase("delete"));
            else {
                if (input.equalsIgnoreCase("delete")) return true;
                // Tokens come from single spaces, and any past the third are ignored. A "%" is
                // stripped from the chance, so "35 -5 +5" and "35% -5 +5" both become "chance 35%
                // from -5 to +5".
                String[] split = input.split(" ");
                if (split.length < 3) return false;
                return ValueGenerator.getRandomHolder("chance " + split[0].replaceAll("%","") + "% from " + split[1] + " to " + split[2]) != null;
            }
        }

        @Override
        protected Prompt acceptValidatedInput(ConversationContext context, String input) {
            // Done reads the raw input from this key, and Done's checks only pass if the input got
            // through the validation above.
            context.setSessionData("value", input);
            return new Done();
        }
    }
    
    /**
     * Does all its work inside getPromptText. Because blocksForInput returns false, Bukkit does
     * not wait for chat and calls acceptInput right away, which ends the conversation.
     */
    public class Done implements Prompt {

        @Override
        public String getPromptText(ConversationContext context) {
            Conversable c = context.getForWhom();
            if (c instanceof Player) {
                Player p = (Player) c;
                // Needs entries for this player in both editingItem and pickedAttr.
                ESimpleItem item = EIEditor.editingItem.get(p.getUniqueId()).getItem();
                BasicAttr stat = EIEditor.pickedAttr.get(p.getUniqueId());
                if (context.getSessionData("value").toString().equalsIgnoreCase("delete")) {
                    // The random flag decides whether the fixed or the random version of the
                    // attribute is removed.
                    item.removeAttr(stat, random);
                    EIEditor.update(item);
                } else {
                    if (random) {
                        String[] split = context.getSessionData("value").toString().split(" ");
                        // Rebuilds the same "chance X% from A to B" string that was checked in
                        // isInputValid and stores it under the lower-cased attribute key.
                        item.getSettings().setValue("random-attributes." + stat.getKey().toLowerCase(), "chance " + split[0].replaceAll("%","") + "% from " + split[1] + " to " + split[2]);
                        item.preInitRandom().setAttributes(item.getSettings().getKey("attributes")).processDescription();
                    } else item.changeAttr(stat, context.getSessionData("value").toString());
                    item.export();
                    EIEditor.update(item);
                }
                ItemPane pane = EIEditor.editingItem.get(p.getUniqueId());
                // The slot index is split into column and row for a 9-wide page, so position 13
                // gives column 4, row 1.
                SimpleElement elem = (SimpleElement) pane.getItemPage().get(stat.getUniquePosition()%9, stat.getUniquePosition()/9);
                String value = (String) item.getSettings().getValue("attributes."+stat.getKey().toLowerCase());
                String random = (String) item.getSettings().getValue("random-attributes."+stat.getKey().toLowerCase());
                // A missing value, or one stored as the literal text "null", is shown as 0.
                elem.setIconDisplayName(c("&7"+stat.getVisualName()+": "+(value == null || value.equals("null") ? "0" : value) + " | random: "+ (random == null ? "0" : random)));
                // Puts the renamed element back into the same slot so the pane shows the new
                // label.
                pane.getItemPage().add(elem, stat.getUniquePosition()%9, stat.getUniquePosition()/9, true);
            }
            return c("&eYour settings will now take effect");
        }

        @Override
        public boolean blocksForInput(ConversationContext context) {
            return false;
        }

        @Override
        public Prompt acceptInput(ConversationContext context, String input) {
            return END_OF_CONVERSATION;
        }

    }
    
}
