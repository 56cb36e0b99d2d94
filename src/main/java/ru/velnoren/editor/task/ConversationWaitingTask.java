/*
 * Waits until the player is no longer in a conversation, then shows them the entry stored for
 * their UUID in EIEditor.editingItem and cancels itself.
 */
package ru.velnoren.editor.task;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ru.velnoren.editor.EIEditor;

@RequiredArgsConstructor
public class ConversationWaitingTask extends BukkitRunnable {

    @NonNull
    private Player p;

    @Override
    public void run() {
        // Skips this run while a conversation is still open.
        if (p.isConversing()) return;
        EIEditor.editingItem.get(p.getUniqueId()).showTo(p);
        cancel();
    }
}
