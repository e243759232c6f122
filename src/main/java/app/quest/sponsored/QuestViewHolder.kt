/*
 * Fills a quest card from an IngredientItem, first replacing the item's quest with a Quest payload
 * when one is given, so partial rebinds draw the new data. Each bind resets badge, time, progress
 * and claimed visibility and sets tint, background and padding before applying the quest's type
 * and claim state. Raffle and non-raffle quests choose different badge styles; a claimed quest
 * shows only its claimed label. Unclaimed sponsored-video quests that are hidden or match
 * Session.questId replace the badge and timer with the progress row and set the item's hidden
 * flag.
 */
package app.quest.sponsored

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.n
import app.adapter.ItemViewHolder
import items.AdapterItem
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible

import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import session.Session

/**
 * All views are lateinit and must be assigned before the first bind; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class QuestViewHolder(itemView: View) : ItemViewHolder(itemView) {
    lateinit var cardView: View
    lateinit var logoImage: ImageView
    lateinit var bannerImage: ImageView
    lateinit var timeRemainingText: TextView
    lateinit var titleText: TextView
    lateinit var stickerImage: ImageView
    lateinit var descriptionText: TextView
    lateinit var pointsText: TextView
    lateinit var progressContainer: LinearLayout
    lateinit var questContainer: LinearLayout
    lateinit var iconImage: ImageView
    lateinit var actionText: TextView
    lateinit var claimedText: TextView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        // The cast throws ClassCastException for any AdapterItem that is not an IngredientItem, so
        // this holder must only be given that item type.
        val ingredient = item as IngredientItem
        // Only the first payload is examined and only a Quest is used; it is written into the
        // item, so later binds of the same item keep it.
        if (payloads.isNotEmpty()) {
            val payload = payloads.first()
            if (payload is Quest) {
                ingredient.quest = payload
            }
        }

        // Clips drawing to the card's outline so child content does not paint past its shape.
        cardView.clipToOutline = true

        val url1 = n.m(MyApp.imageBaseUrl, ingredient.quest.background, "banner.png")
        com.facebook.appevents.i.H(bannerImage, url1, null, null, null, false, null, 126)

        val url2 = n.m(MyApp.imageBaseUrl, ingredient.quest.background, "logo.png")
        com.facebook.appevents.i.H(logoImage, url2, null, null, null, false, null, 126)

        val text = ingredient.quest.calculateTimeRemaining()
        timeRemainingText.text = text

        // Only a "background" entry tints. With no entry, any previous tint is cleared, and
        // a string that cannot be parsed makes parseColor throw IllegalArgumentException.
        val questColor = ingredient.quest.colors?.firstOrNull { it.key == "background" }?.value
        if (questColor != null) {
            cardView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(questColor))
            questContainer.backgroundTintList = ColorStateList.valueOf(Color.parseColor(questColor))
        } else {
            cardView.backgroundTintList = null
            questContainer.backgroundTintList = null
        }
        pointsText.text = ingredient.quest.points.toString()
        titleText.text = ingredient.quest.title
        descriptionText.text = ingredient.quest.description
        // Defaults applied on every bind; the type and claim branches below only override them.
        questContainer.setVisible()
        timeRemainingText.setVisible()
        progressContainer.setGone()
        claimedText.setGone()
        if (ingredient.quest.type == QuestType.RAFFLE) {
            val url = n.m(MyApp.imageBaseUrl, ingredient.quest.background, "sticker.png")
            com.facebook.appevents.i.H(stickerImage, url, null, null, null, false, null, 126)
            // The tint cleared just after this overrides the quest color set above, so raffle
            // badges are never color-tinted and get 2 dp of end padding with no icon.
            questContainer.setBackgroundResource(2131231573)
            questContainer.setPadding(0, 0, 2.dpToPx().toInt(), 0)
            questContainer.backgroundTintList = null
            iconImage.setGone()
        } else {
            // Clearing the sticker stops an image from an earlier bind staying on a non-raffle
            // card; here the quest color tint set above is kept.
            stickerImage.setImageDrawable(null)
            questContainer.setPadding(8.dpToPx().toInt(), 0, 10.dpToPx().toInt(), 0)
            questContainer.setBackgroundResource(2131231868)
            iconImage.setVisible()
        }
        // A claimed quest never reaches the sponsored-video check, even when Session.questId
        // matches it.
        if (ingredient.quest.claimed) {
            claimedText.setVisible()
            questContainer.setGone()
        } else {
            if (QuestType.SPONSORED_VIDEO == ingredient.quest.type) {
                // Hidden is latched: once set it stays true for this item, so the progress row
                // keeps showing after Session.questId moves to another quest. Points are copied
                // into actionText only on this path.
                if (ingredient.hidden || Session.questId.value == ingredient.quest.id) {
                    ingredient.hidden = true
                    questContainer.setGone()
                    timeRemainingText.setGone()
                    progressContainer.setVisible()
                    actionText.text = ingredient.quest.points.toString()
                }
            }
        }
    }

    override fun unbind(item: AdapterItem) {
        val ingredient = item as IngredientItem
    }

}
