/*
 * Wraps a playlist as a feed row that MixedCardViewHolder renders in playlist mode, wiring the
 * holder's four views from the mixed card layout. The row id is built from the digits of the
 * playlist id.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import com.valnetec.cooking.R
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import java.util.regex.Pattern

class PlaylistItem : AdapterItem() {
    /**
     * Strips every non-digit and parses the rest, keeping only the first 18 digits when there are
     * 19 or more so the value fits a Long; for example "pl-12ab3" gives 123. An id with no digits
     * throws NumberFormatException.
     */
    val itemId: Long
        get() =
            Pattern.compile("[^0-9]").matcher(playlist.id).replaceAll("").let {
                if (it.length >= 19) it.substring(0, 18).toLong() else it.toLong()
            }

    override val layoutRes: Int get() = R.layout.item_carousel_mixed
    override val type: Int get() = R.id.item_carousel_mixed_parent
    fun delete(id: Long) {}

    lateinit var playlist: PlaylistsResponse
    override fun getViewHolder(view: View):
            RecyclerView.ViewHolder =
        MixedCardViewHolder(view, 0).apply {
            tintView = view.findViewById(R.id.item_carousel_mixed_bg_tint_view)
            option1View = view.findViewById(R.id.item_carousel_mixed_center_option_1_view)
            option2View = view.findViewById(R.id.item_carousel_mixed_center_option_2_view)
            titleView = view.findViewById(R.id.item_carousel_mixed_center_title_view)
        }
    override var identifier: Long get() = itemId; set(v) = delete(v)

    /** The row's index in its list, used for the shared-element transition name. */
    var index = 0
}
