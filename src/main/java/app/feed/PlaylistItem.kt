package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import com.valnetec.cooking.R
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import java.util.regex.Pattern

class PlaylistItem : AdapterItem() {
    override val itemId: Long
        get() =
            Pattern.compile("[^0-9 ]").matcher(playlist.id).replaceAll("").let {
                // The result is truncated to 18 characters, so the value always fits in a Long.
                if (it.length >= 19) it.substring(0, 18).toLong() else it.toLong()
            }

    override fun getItemLayoutId(): Int = R.layout.item_carousel_mixed
    override fun getItemIdentifierId(): Int = R.id.item_carousel_mixed_parent
    override fun delete(id: Long) {}

    lateinit var playlist: PlaylistsResponse
    override fun getItemViewHolder(view: View):
            RecyclerView.ViewHolder =
        MixedCardViewHolder(view, 0).apply {
            tintView = view.findViewById(R.id.item_carousel_mixed_bg_tint_view)
            option1View = view.findViewById(R.id.item_carousel_mixed_center_option_1_view)
            option2View = view.findViewById(R.id.item_carousel_mixed_center_option_2_view)
            titleView = view.findViewById(R.id.item_carousel_mixed_center_title_view)
        }
}
