/*
 * Binds one quest row. bind takes a QuestListItem and may first swap in a newer Quest from the
 * payload. It then sizes the row by quest type, rebuilds the inspiration tile strip and applies
 * the colors the quest carries. Last, it picks the claimed, in-progress or completed state.
 * Holders are recycled, so bind resets tints, backgrounds, text colors and visibilities to a
 * baseline before each per-quest override. showCompleted draws the completed state and sets
 * item.shown, and updateProgress fills the bar. bind reads item.shown and a stored URL quest id to
 * decide whether a URL quest stays completed.
 */
package app.quest

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.adapter.ItemViewHolder
import session.Session
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.facebook.appevents.H
import com.facebook.appevents.i
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.math.max

class QuestViewHolder2(view: View) : ItemViewHolder(view) {
    lateinit var root: View
    lateinit var titleText: TextView
    lateinit var timeText: TextView
    lateinit var logoImage: ImageView
    lateinit var leftImage: ImageView
    lateinit var rightImage: ImageView
    lateinit var subtitleText: TextView
    lateinit var group: Group
    lateinit var claimedContainer: LinearLayout
    lateinit var pointsText: TextView
    lateinit var emojiText: TextView
    lateinit var progressBar: LinearProgressIndicator
    lateinit var progressBackground: View
    lateinit var claimedText: TextView
    lateinit var completedContainer: LinearLayout
    lateinit var pointsLabel: TextView
    lateinit var progressText: TextView
    lateinit var inspirationsContainer: LinearLayout
    /**
     * Lazy, so it captures the XML title colors on first access; bind first reads it before any
     * title override is applied, so later binds can restore that original value.
     */
    private val defaultTitleColors: ColorStateList by lazy { titleText.textColors }
    /**
     * First read at the reset in bind, before the gradient replaces the background, so it holds
     * the layout's original drawable for later rows without a background color.
     */
    private val defaultProgressBackground: Drawable? by lazy { progressBackground.background }

    /** The progress area, the row's tap target for opening the quest. */
    val progressContainer: View get() = progressBackground

    /**
     * The cast below throws ClassCastException if the adapter hands this holder any item other
     * than a QuestListItem.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>) {
        item as QuestListItem
        // Only the first payload is checked; a Quest there replaces the item's quest before
        // anything is drawn, so the row shows the updated data.
        if (payloads.isNotEmpty() && payloads.first() is Quest) {
            item.quest = payloads.first() as Quest
        }
        // Row height lives on the parent ConstraintLayout's RecyclerView params, so this assumes
        // the root sits directly inside that layout, which is the item view.
        val params = (root.parent as ConstraintLayout).layoutParams as RecyclerView.LayoutParams
        if (listOf(
                QuestType.SPONSORED_VIDEO_WITH_RULES,
                QuestType.AFFILIATION_VIDEO
            ).contains(item.quest.type)
        ) {
            // The two video quest types get a fixed 370dp row showing the logo, side images and
            // time left; every other type wraps its content and shows the emoji and title instead.
            params.height = 370.dpToPx().toInt()
            emojiText.setGone()
            titleText.setGone()
            logoImage.setVisible()
            leftImage.setVisible()
            rightImage.setVisible()
            timeText.setVisible()
            logoImage.H(MyApp.imageBaseUrl + item.quest.background + "logo.png")
            leftImage.H(MyApp.imageBaseUrl + item.quest.background + "gauche.png")
            rightImage.H(MyApp.imageBaseUrl + item.quest.background + "droite.png")
            timeText.text = item.quest.calculateTimeRemaining()
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            logoImage.setGone()
            leftImage.setGone()
            rightImage.setGone()
            timeText.setGone()
            emojiText.setVisible()
            titleText.setVisible()
        }
        (root.parent as ConstraintLayout).layoutParams = params
        root.clipToOutline = true
        inspirationsContainer.clipToOutline = true
        // Cleared every bind because recycled rows would otherwise keep the previous quest's tiles
        // and keep adding more.
        inspirationsContainer.removeAllViews()
        if (!item.quest.inspirations.isNullOrEmpty()) {
            item.quest.inspirations?.forEachIndexed { index, inspiration ->
                val image = ImageView(itemView.context)
                image.background =
                    ContextCompat.getDrawable(MyApp.appContext!!, R.drawable.circle_background)
                image.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext!!, R.color.white))
                // Each tile is 68dp wide and -1 (MATCH_PARENT) tall. The Glide options below
                // center-crop the image and then round its corners by 8dp.
                val layoutParams = LinearLayout.LayoutParams(68.dpToPx().toInt(), -1)
                image.layoutParams = layoutParams
                i.H(
                    image, MyApp.rewardsBaseUrl + inspiration.url,
                    options = RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(8.dpToPx().toInt())
                        )
                    ),
                )
                // Only tiles after the first get a 4dp start margin, so three tiles take 3×68 +
                // 2×4 = 212dp.
                if (index > 0) {
                    (image.layoutParams as LinearLayout.LayoutParams).marginStart =
                        4.dpToPx().toInt()
                }
                inspirationsContainer.addView(image)
            }
        } else if (item.position >= 0) {
            // Placeholder tiles, one per index up to and including the item's position
            repeat(
                times = item.position + 1
            ) { index ->
                val image = ImageView(itemView.context)
                image.background =
                    ContextCompat.getDrawable(MyApp.appContext!!, R.drawable.circle_background)
                image.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext!!, R.color.white))
                val layoutParams = LinearLayout.LayoutParams(68.dpToPx().toInt(), -1)
                image.layoutParams = layoutParams
                if (index > 0) {
                    (image.layoutParams as LinearLayout.LayoutParams).marginStart =
                        4.dpToPx().toInt()
                }
                inspirationsContainer.addView(image)
            }
        }
        // Reset before the color lookup so a row without a "background" color doesn't inherit the
        // previous quest's tint or gradient.
        root.backgroundTintList = null
        progressBackground.background = defaultProgressBackground
        item.quest.colors?.find {
            it.key == "background"
        }?.let {
            if (it.value != null) {
                root.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(it.value))

                // Three evenly spaced colors, so the background color fades to transparent by the
                // middle of the progress area and stays transparent to the right. Color.parseColor
                // throws IllegalArgumentException on a value it can't parse.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(it.value),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                    )
                )
                progressBackground.setBackgroundDrawable(gradientDrawable)
            }
        }
        pointsText.text = item.quest.points.toString()
        emojiText.text = item.quest.emoji
        // Turns the two-character sequence backslash-n into a real line break, then uppercases; a
        // null title leaves the text null.
        titleText.text = item.quest.title?.replace("\\n", "\n")?.uppercase()
        // A null colors list, a missing "subtitle" key or a null value all fall back to black.
        item.quest.colors?.let { colors ->
            colors.find {
                it.key == "subtitle"
            }?.let {
                if (it.value != null) {
                    subtitleText.setTextColor(ColorStateList.valueOf(Color.parseColor(it.value)))
                } else {
                    subtitleText.setTextColor(ColorStateList.valueOf(Color.BLACK))
                }
            } ?: kotlin.run { subtitleText.setTextColor(ColorStateList.valueOf(Color.BLACK)) }
        } ?: kotlin.run { subtitleText.setTextColor(ColorStateList.valueOf(Color.BLACK)) }

        // Restored first so a recycled row drops an earlier quest's title color when this quest
        // has none.
        titleText.setTextColor(defaultTitleColors)
        item.quest.colors?.let { colors ->
            colors.find {
                it.key == "title"
            }?.let {
                if (it.value != null) {
                    titleText.setTextColor(ColorStateList.valueOf(Color.parseColor(it.value)))
                }
            }
        }
        // Same fallback chain as the subtitle, but the default is white.
        item.quest.colors?.let { colors ->
            colors.find {
                it.key == "progress_text"
            }?.let {
                if (it.value != null) {
                    progressText.setTextColor(ColorStateList.valueOf(Color.parseColor(it.value)))
                } else {
                    progressText.setTextColor(ColorStateList.valueOf(Color.WHITE))
                }
            } ?: kotlin.run { progressText.setTextColor(ColorStateList.valueOf(Color.WHITE)) }
        } ?: kotlin.run { progressText.setTextColor(ColorStateList.valueOf(Color.WHITE)) }

        subtitleText.text = item.quest.description

        // Baseline state for every bind; the branches below hide or show pieces from here.
        subtitleText.setVisible()
        group.setVisible()
        claimedContainer.setVisible()
        completedContainer.setGone()
        claimedText.setGone()

        // For example, 3 cooked of a 5 streak reads "3/5".
        progressText.text = "${item.quest.cookedSize}/${item.quest.streak}"

        if (item.quest.claimed) {
            claimedText.setVisible()
            claimedContainer.setGone()
            updateProgress(item)
        } else {
            // A URL quest already marked shown, or matching the last stored URL quest id, goes
            // straight to the completed view and returns, skipping updateProgress.
            if (QuestType.URL == item.quest.type) {
                if (item.shown) {
                    showCompleted(item)
                    return
                }
                if (Session.questPrefs.lastUrlQuestId() == item.quest.id) {
                    showCompleted(item)
                    return
                }
            }
            // Still short of the streak, so it counts as in progress and clears shown; reaching or
            // passing the streak shows the completed view.
            if (item.quest.cookedSize < item.quest.streak) {
                item.shown = false
                updateProgress(item)
            } else {
                showCompleted(item)
            }
        }
    }

    override fun unbind(item: AdapterItem) {
        item as QuestListItem
    }

    /**
     * When the quest is finished this does nothing, leaving the baseline bind set up. Otherwise it
     * marks the item shown and swaps the progress group and claimed container for the completed
     * points view.
     */
    private fun showCompleted(item: QuestListItem) {
        if (!item.quest.isFinished()) {
            item.shown = true
            group.setGone()
            claimedContainer.setGone()
            timeText.setGone()
            completedContainer.setVisible()
            pointsLabel.text = item.quest.points.toString()
        }
    }

    /**
     * The bar's max is the streak. Any nonzero count is raised to at least 10% of it, truncated:
     * streak 20 with 1 cooked gives max(2.0, 1.0) = 2, while streak 5 with 3 cooked gives 3.
     */
    fun updateProgress(item: QuestListItem) {
        progressBar.max = item.quest.streak
        if (item.quest.cookedSize == 0) {
            progressBar.progress = 0
        } else {
            progressBar.progress =
                max(item.quest.streak * 0.10f, item.quest.cookedSize.toFloat()).toInt()
        }
    }
}
