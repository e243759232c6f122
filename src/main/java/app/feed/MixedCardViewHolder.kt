/*
 * Binds one card layout in two modes chosen by the constructor type: 0 renders a PlaylistItem with
 * a tint, two images and a name, and any other value renders an InterstitialQuestItem as a
 * two-choice question. The creating item assigns the four view fields after construction. Each
 * mode casts them to ImageView or TextView, so the layout must match the type. For questions,
 * option clicks go to a ToggleClickListener with index 0 or 1, and updateSelection mirrors the
 * item's expanded flag onto both options.
 */
package app.feed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.ItemViewHolder
import items.AdapterItem
import app.quest.InterstitialQuestItem
import app.quest.ToggleClickListener
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import kotlin.collections.firstOrNull as w0

class MixedCardViewHolder(
    view: View,
    val type: Int
) : ItemViewHolder(view) {

    lateinit var tintView: View
    lateinit var titleView: TextView
    lateinit var option1View: View
    lateinit var option2View: View

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        when (type) {
            0 -> {
                val item = item as PlaylistItem
                val playlist = item.playlist
                // The tint only changes when parseColor is non-null; otherwise a recycled view
                // keeps the tint from its previous binding.
                playlist.parseColor?.let {
                    tintView.backgroundTintList = ColorStateList.valueOf(it.toInt())
                }
                com.facebook.appevents.i.H(option2View as ImageView, "${MyApp.assetsBaseUrl}${playlist.playListImage}", null, null, null, false, null, 126)
                // This is the first entry of contains, or null for an empty list; in that case the
                // slug no-gaspi gets a fixed drawable and any other slug clears the image.
                val contains = playlist.contains.w0()
                if (contains != null) {
                    com.facebook.appevents.i.H(option1View as ImageView, "${MyApp.assetsBaseUrl}${contains.image}", null, null, null, false, null, 126)
                } else {
                    if (playlist.slug == "no-gaspi") {
                        (option1View as ImageView).setImageResource(R.drawable.ic_no_gaspi)
                    } else {
                        (option1View as ImageView).setImageDrawable(null)
                    }
                }
                val text = playlist.name
                titleView.text = text
            }

            else -> {
                val item = item as InterstitialQuestItem
                updateSelection(item)
                // Throws if questions is null, so question items must have it set before they are
                // bound.
                val questions = item.questions!!
                titleView.text = questions.title
                if (questions.subtitle != null) {
                    (tintView as TextView).visibility = View.VISIBLE
                    (tintView as TextView).text = questions.subtitle
                } else {
                    (tintView as TextView).visibility = View.GONE
                }
                (option1View as TextView).setOnClickListener(ToggleClickListener(item, this, 0))
                (option2View as TextView).setOnClickListener(ToggleClickListener(item, this, 1))
            }
        }
    }

    override fun unbind(item: AdapterItem) {
        when (type) {
            0 -> {
                val item = item as PlaylistItem
            }

            else -> {
                val item = item as InterstitialQuestItem
            }
        }
    }

    /**
     * True selects option 1, false selects option 2 and null selects neither: null gives false for
     * option 1 and !(true), which is false, for option 2.
     */
    fun updateSelection(item: InterstitialQuestItem) {
        (option1View as TextView).isSelected = item.expanded ?: false
        (option2View as TextView).isSelected = !(item.expanded ?: true)
    }
}
