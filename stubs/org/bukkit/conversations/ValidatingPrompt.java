// Stand-in for the Bukkit API class org.bukkit.conversations.ValidatingPrompt: invalid input sends the failed-validation
// text (when there is one) and asks the same prompt again.
package org.bukkit.conversations;

public abstract class ValidatingPrompt implements Prompt {
	@Override
	public Prompt acceptInput(ConversationContext context, String input) {
		if (isInputValid(context, input)) return acceptValidatedInput(context, input);
		String failPrompt = getFailedValidationText(context, input);
		if (failPrompt != null) context.getForWhom().sendRawMessage("\u00a7c" + failPrompt);
		return this;
	}

	@Override
	public boolean blocksForInput(ConversationContext context) {
		return true;
	}

	protected abstract boolean isInputValid(ConversationContext context, String input);

	protected abstract Prompt acceptValidatedInput(ConversationContext context, String input);

	protected String getFailedValidationText(ConversationContext context, String invalidInput) {
		return null;
	}
}
