/*
 * A DiffUtil callback for the quest lists that compares items by their kind. Quest items match on
 * id, cookedSize and claimed together, and spacers on their type. Any other item matches on its
 * class for identity and on Objects.hash for contents.
 */
package app.quest

import app.list.SpacerItem
import androidx.recyclerview.widget.DiffUtil
import java.util.Objects

class QuestItemDiff : DiffUtil.ItemCallback<Any>() {
    /**
     * Returns a non-null payload, so each changed item is notified with false as its payload.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = false

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as items.AdapterItem
        val new = newItem as items.AdapterItem
        return when {
            new is QuestSource && old is QuestSource -> {
                // Because cookedSize and claimed are part of identity, a quest whose progress or
                // claim state changes is treated as removed and re-added, not as changed.
                new.quest.id == old.quest.id &&
                    new.quest.cookedSize == old.quest.cookedSize &&
                    new.quest.claimed == old.quest.claimed
            }
            new is SpacerItem && old is SpacerItem -> {
                new.type == old.type
            }
            else -> old::class.java == new::class.java
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as items.AdapterItem
        val new = newItem as items.AdapterItem
        return when {
            new is QuestSource && old is QuestSource -> {
                new.quest.id == old.quest.id &&
                    new.quest.cookedSize == old.quest.cookedSize &&
                    new.quest.claimed == old.quest.claimed
            }
            new is SpacerItem && old is SpacerItem -> {
                new.type == old.type
            }
            else -> {
                // Objects.hash of one argument is 31 plus that item's hashCode, so contents match
                // exactly when the two items' hash codes are equal.
                Objects.hash(old) == Objects.hash(new)
            }
        }
    }
}
