/*
 * Adapter item that wraps a single Quest for a RecyclerView list. It derives its identifier from
 * the digits of the quest id and reports completion through a seen flag that both dismiss and the
 * view holder set. It creates a QuestViewHolder and fills its view fields from the item_quest
 * child views. The quest is lateinit, so it must be assigned before identifier is read or the item
 * is bound.
 */
package app.quest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import items.AdapterItem
import java.util.regex.Pattern

class QuestItem : AdapterItem(), QuestSource {
    /**
     * Setting identifier has no effect, and reading it always recomputes the value from the quest
     * id.
     */
    override var identifier: Long get() = getStableId(); set(value) = setStableId(value)
    override lateinit var quest: Quest
    var seen = false

    override fun isCompleted(): Boolean {
        return seen
    }

    override fun dismiss() {
        seen = true
    }

    // Keeps the digits of the quest id, cut to 18 characters so it fits a Long
    fun getStableId(): Long {
        return quest.id.let {
            // A null id, or one with no digits, is treated as "0". Every other non-digit is dropped, e.g.
            // "q-12ab34" gives 12 and 34 joined as 1234.
            val numeric = Pattern.compile("[^0-9]").matcher(it ?: "0").replaceAll("").ifEmpty { "0" }
            // An id of 19 or more digits keeps only its first 18. For example,
            // 12345678901234567890 parses as 123456789012345678, while ids of 18 or fewer digits
            // parse whole.
            if (numeric.length >= 19) {
                java.lang.Long.parseLong(numeric.substring(0, 18))
            } else java.lang.Long.parseLong(numeric)
        }
    }

    override val type: Int get() {
        return R.id.quest
    }

    override val layoutRes: Int get() {
        return R.layout.item_quest
    }

    fun setStableId(id: Long) {}
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = QuestViewHolder(view)
        holder.backgroundView = view.findViewById(R.id.backgroundView)
        holder.pointsText = view.findViewById(R.id.pointsText)
        holder.emojiText = view.findViewById(R.id.emojiText)
        holder.logoImage = view.findViewById(R.id.logoImage)
        holder.titleText = view.findViewById(R.id.titleText)
        holder.descriptionText = view.findViewById(R.id.descriptionText)
        holder.progressBar = view.findViewById(R.id.progressBar)
        holder.streakGroup = view.findViewById(R.id.streakGroup)
        holder.progressText = view.findViewById(R.id.progressText)
        holder.progressLayout = view.findViewById(R.id.progressLayout)
        holder.claimedPointsText = view.findViewById(R.id.claimedPointsText)
        holder.claimedLayout = view.findViewById(R.id.claimedLayout)
        return holder
    }
}
