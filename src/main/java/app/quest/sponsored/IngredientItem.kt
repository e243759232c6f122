/*
 * Adapter item for a sponsored ingredient quest, shown through a QuestViewHolder built from the
 * item_ingredient layout. Its identifier comes from the digits of the quest id, so quest must be
 * assigned before the id is read. Dismissing hides the item, and a hidden item counts as
 * completed.
 */
package app.quest.sponsored

import items.AdapterItem
import android.view.View
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import app.quest.QuestSource
import java.util.regex.Pattern

class IngredientItem : AdapterItem(), QuestSource {
    /**
     * Writes pass to the itemId setter, which drops the value, so identifier always comes from the
     * quest id.
     */
    override var identifier: Long get() = itemId; set(value) { itemId = value }
    // Numeric id built from the digits of the quest id, cut to 18 digits to fit in a Long
    var itemId: Long
        get() {
            // Everything but digits is removed, so quest id "ab12-cd34" yields "1234"
            // and item id 1234. Reading this requires quest to be set first.
            val pattern = Pattern.compile("[^0-9]")
            val matcher = pattern.matcher(quest!!.id ?: "0")
            val cleanNumberString = matcher.replaceAll("")
            // A string of 19 or more digits is cut to its first 18 before parsing; for example,
            // "12345678901234567890" gives 123456789012345678.
            return if (cleanNumberString.length >= 19) {
                cleanNumberString.substring(0, 18).toLong()
            } else {
                // A quest id with no digits leaves an empty string, which toLongOrNull turns into
                // null, so the id becomes 0.
                cleanNumberString.toLongOrNull() ?: 0L
            }
        }
        set(value) {}

    override lateinit var quest: Quest
    var hidden = false

    override val layoutRes = R.layout.item_ingredient

    override val type = R.id.type_ingredient

    /**
     * Completion means only that the user dismissed the item.
     */
    override fun isCompleted(): Boolean = hidden

    override fun dismiss() {
        hidden = true
    }

    /**
     * All thirteen quest views are looked up in the inflated row and stored on a new holder before
     * it is returned.
     */
    override fun getViewHolder(itemView: View): QuestViewHolder {
        val holder = QuestViewHolder(itemView)
        holder.cardView = itemView.findViewById(R.id.quest_item)
        holder.pointsText = itemView.findViewById(R.id.quest_points_text)
        holder.iconImage = itemView.findViewById(R.id.quest_icon_image)
        holder.stickerImage = itemView.findViewById(R.id.quest_sticker_image)
        holder.bannerImage = itemView.findViewById(R.id.quest_banner_image)
        holder.logoImage = itemView.findViewById(R.id.quest_logo_image)
        holder.titleText = itemView.findViewById(R.id.quest_title_text)
        holder.descriptionText = itemView.findViewById(R.id.quest_description_text)
        holder.questContainer = itemView.findViewById(R.id.quest_info_container)
        holder.timeRemainingText = itemView.findViewById(R.id.quest_time_remaining_text)
        holder.actionText = itemView.findViewById(R.id.quest_action_text)
        holder.claimedText = itemView.findViewById(R.id.quest_claimed_text)
        holder.progressContainer = itemView.findViewById(R.id.quest_progress_container)
        return holder
    }
}
