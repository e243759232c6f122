/*
 * Binds a QuestItem's quest into the row views: the logo or emoji, optional background and title
 * colours parsed from the quest's color entries, the points, title and description, the streak
 * group, and either a progress display or the claimed state. Every bind first resets the tint,
 * text colours and visibility, so a recycled row does not keep another quest's look. The holder
 * also writes the item's seen flag, which QuestItem reports as completion.
 */
package app.quest

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.google.android.material.progressindicator.LinearProgressIndicator
import items.AdapterItem
import session.Session
import app.adapter.ItemViewHolder
import app.util2.setGone
import app.util2.setVisible

class QuestViewHolder(view: View) : ItemViewHolder(view) {
    lateinit var backgroundView: View
    lateinit var pointsText: TextView
    lateinit var emojiText: TextView
    lateinit var logoImage: ImageView
    lateinit var titleText: TextView
    lateinit var descriptionText: TextView
    lateinit var progressBar: LinearProgressIndicator
    lateinit var streakGroup: Group
    lateinit var progressText: TextView
    /**
     * These are captured lazily on first access, which happens in bind after titleText is
     * assigned. They hold the layout's own colours, which are used to undo any per-quest colour.
     */
    private val defaultTitleColors: ColorStateList by lazy { titleText.textColors }
    private val defaultProgressColors: ColorStateList by lazy { progressText.textColors }
    lateinit var progressLayout: LinearLayout
    lateinit var claimedPointsText: TextView
    lateinit var claimedLayout: LinearLayout
    
    override fun bind(
        item: AdapterItem,
        payloads: List<Any>
    ) {
        val u = item as QuestItem
        // A Quest sent as the first payload replaces the item's quest before drawing, so partial
        // updates show the new data.
        if (!payloads.isEmpty() && payloads.first() is Quest) {
            u.quest = (payloads.first() as Quest)
        }
        val quest = u.quest
        val background = quest.background
        if (background != null && !background.isEmpty()) {
            // The image URL is the assets base, then the background value, then the fixed file
            // name logo_emoji.png.
            val url = MyApp.assetsBaseUrl + quest.background + "logo_emoji.png"
            com.facebook.appevents.i.H(logoImage, url, null, null, null, false, null, 126)
            emojiText.text = ""
        } else {
            logoImage.setImageDrawable(null)
            emojiText.text = quest.emoji
        }
        backgroundView.backgroundTintList = null
        quest.colors?.find { color -> color.key == "background" }?.value?.let {
            backgroundView.backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor(
                        it
                    )
                )
        }
        pointsText.text = quest.points.toString()
        titleText.text = quest.title?.let { it.replace("\\n", "\n").uppercase() }
        titleText.setTextColor(defaultTitleColors)
        progressText.setTextColor(defaultProgressColors)
        quest.colors?.find { color -> color.key == "title" }?.value?.let {
            titleText.setTextColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        it
                    )
                )
            )
            progressText.setTextColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        it
                    )
                )
            )
        }
        descriptionText.text = quest.description?.uppercase()
        descriptionText.setVisible()
        if (quest.streak > 1) {
            streakGroup.setVisible()
        } else {
            streakGroup.setGone()
        }
        progressLayout.setVisible()
        claimedLayout.setGone()
        if (quest.type in listOf(
                QuestType.URL,
                QuestType.DEEPLINK
            )
        ) {
            // For URL and DEEPLINK quests, the progress layout stays as shown unless the item is
            // already seen or its id matches the session's opened quest id. Only in those cases is
            // it shown as claimed.
            if (!u.isCompleted() && Session.openedQuestId.e() != quest.id) {
                return
            }
            showClaimed(u)
        } else {
            progressText.text = quest.cookedSize.toString() + "/" + quest.streak
            if (quest.cookedSize < quest.streak) {
                u.seen = false
                progressBar.max = quest.streak
                if (quest.cookedSize == 0) {
                    progressBar.progress = 0
                } else {
                    // Once any cooking is counted, the bar shows at least 15% of the streak. For
                    // example, streak 10 with cookedSize 1 gives max(1.5, 1.0) = 1.5, truncated to
                    // 1, and streak 20 with cookedSize 1 gives 3.
                    progressBar.progress =
                        Math.max(quest.streak * 0.15f, quest.cookedSize.toFloat()).toInt()
                }
            } else {
                showClaimed(u)
            }
        }
    }

    override fun unbind(item: AdapterItem) {}

    fun showClaimed(item: QuestItem) {
        item.seen = true
        streakGroup.setGone()
        progressLayout.setGone()
        claimedLayout.setVisible()
        claimedPointsText.text = item.quest.points.toString()
    }
}
