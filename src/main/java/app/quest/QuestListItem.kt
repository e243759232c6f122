package app.quest

import android.view.View
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import items.AdapterItem

class QuestListItem : AdapterItem(), QuestSource {
    override var identifier: Long get() = getItemId(); set(value) = setItemId(value)
    override val layoutRes = R.layout.cell_quest
    override lateinit var quest: Quest
    var position = 0
    var shown: Boolean = false

    override fun isCompleted() = shown

    // Item id built from the digits of the quest id, cut to 18 digits when too long
    fun getItemId() = (quest.id ?: "0").let {
        // Only digits are kept, so "q-12-34" becomes "1234". A missing id or one without digits gives 0.
        val number = it.replace(Regex("[^0-9]"), "")
        // A Long holds at most 19 digits and not every 19-digit value fits. Longer ids keep their
        // first 18 digits, so two ids with the same prefix share an item id.
        if(number.length >= 19) number.substring(0, 18).toLong() else number.toLongOrNull() ?: 0L
    }

    // The id is derived from the quest, so setting it has no effect
    fun setItemId(id: Long) {}

    override fun dismiss() {
        // Dismissing does not remove the item; it only marks it as shown.
        shown = true
    }

    override val type: Int get() = R.id.quest_item

    /**
     * View lookups happen once per holder, not on every bind.
     */
    override fun getViewHolder(view: View) = QuestViewHolder2(view).apply {
        root = view.findViewById(R.id.root)
        pointsText = view.findViewById(R.id.points_text)
        logoImage = view.findViewById(R.id.logo_image)
        emojiText = view.findViewById(R.id.emoji_text)
        leftImage = view.findViewById(R.id.left_image)
        rightImage = view.findViewById(R.id.right_image)
        titleText = view.findViewById(R.id.title_text)
        timeText = view.findViewById(R.id.time_text)
        subtitleText = view.findViewById(R.id.subtitle_text)
        progressBar = view.findViewById(R.id.progress_bar)
        group = view.findViewById(R.id.group)
        claimedContainer = view.findViewById(R.id.claimed_container)
        inspirationsContainer = view.findViewById(R.id.inspirations_container)
        progressBackground = view.findViewById(R.id.progress_background)
        progressText = view.findViewById(R.id.progress_text)
        pointsLabel = view.findViewById(R.id.points_label)
        claimedText = view.findViewById(R.id.claimed_text)
        completedContainer = view.findViewById(R.id.completed_container)
    }

}
