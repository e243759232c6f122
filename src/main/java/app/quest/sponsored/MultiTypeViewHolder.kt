/*
 * One view holder class serves four row kinds, and the constructor's type picks the kind: 0 switch
 * rows, 1 quest text rows, 2 playlist rows and any other value family rows. Each item's
 * getViewHolder finds the row's views and assigns titleView, valueView and actionView before any
 * bind. Both bind and unbind cast the item to the class that matches type, so an item of a
 * different class makes the cast throw.
 */
package app.quest.sponsored

import items.AdapterItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.chip.ChipCheckedListener
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.utils.ui.CustomSwitchCompat
import com.facebook.appevents.i
import debug.DebugConfig
import recipe.ecofriendly.FamiliesItem
import app.home.quest.QuestTextItem
import app.feed.PlaylistItem
import app.util2.toKeycapEmoji
import app.adapter.ItemViewHolder

class MultiTypeViewHolder(
    itemView: View,
    val type: Int,
) : ItemViewHolder(itemView) {
    lateinit var titleView: TextView
    lateinit var valueView: View
    lateinit var actionView: View

    override fun bind(
        item: AdapterItem,
        payloads: List<Any>,
    ) {
        when (type) {
            0 -> {
                item as SwitchItem
                titleView.text = item.amount.toKeycapEmoji()
                (valueView as TextView).text = item.label
                (actionView as CustomSwitchCompat).apply {
                    // The old listener is cleared before isChecked is set so that restoring the
                    // saved state does not fire a listener left from the row's last bind.
                    setOnCheckedChangeListener(null)
                    isChecked = item.checked
                    setCheckedColor(item.checkedColor)
                    setOnCheckedChangeListener(ChipCheckedListener(item, 1))
                }
            }
            1 -> {
                item as QuestTextItem
                titleView.text = item.text
                if (item.selected) {
                    (valueView as TextView).visibility = View.VISIBLE
                    (actionView as ImageView).visibility = View.VISIBLE
                } else {
                    (valueView as TextView).visibility = View.GONE
                    (actionView as ImageView).visibility = View.GONE
                }
            }
            2 -> {
                item as PlaylistItem
                val playlist = item.playlist
                titleView.text = playlist.description
                (valueView as TextView).text = playlist.name
                // For example, index 2 at position 5 gives "bg_205"; the names stay distinct
                // across rows only while position is below 100.
                actionView.transitionName = "bg_${item.index * 100 + position}"
            }

            else -> {
                item as FamiliesItem
                val constraintLayout = valueView as ConstraintLayout

                constraintLayout.clipToOutline = true // Enables clipping to the outline, which respects corner radii
                if (item.highlighted) {
                    constraintLayout.backgroundTintList =
                        MyApp.appContext!!.resources.getColorStateList(R.color.colorYellowDark)
                } else {
                    // Rows are reused, so setting the tint to null clears a yellow tint left from
                    // a highlighted item.
                    constraintLayout.backgroundTintList = null
                }
                // The formatted name is used when present, otherwise the plain name, and either is
                // parsed as HTML.
                item.families._formatted.let { formatted ->
                    titleView.text =
                        HtmlCompat.fromHtml(formatted?.name ?: item.families.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                // The image address is MyApp.imageBaseUrl followed by "ingredients/", the family
                // slug and ".png"; a slug "citrus" gives "<base>ingredients/citrus.png".
                i.H(
                    actionView as ImageView,
                    "${MyApp.imageBaseUrl}ingredients/${item.families.slug}.png",
                    null,
                    null,
                    null,
                    false,
                    null,
                    126,
                )

            }
        }
    }

    /**
     * Each branch only checks the item's class; the playlist branch also calls
     * DebugConfig.logger.log().
     */
    override fun unbind(item: AdapterItem) {
        when (type) {
            0 -> item as SwitchItem
            1 -> item as QuestTextItem
            2 -> {
                item as PlaylistItem
                DebugConfig.logger.log()
            }
            else -> item as FamiliesItem
        }
    }
}
