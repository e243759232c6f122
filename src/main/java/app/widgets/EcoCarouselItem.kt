package app.widgets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FamilyListAdapter
import app.adapter.ItemViewHolder
import app.feed.PlaylistItem
import com.valnetec.cooking.R
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.models.playlist.WidgetResponse
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import items.AdapterItem

/** A categories widget shown as one horizontal carousel of its playlists (widgetType: round or square cards). */
class EcoCarouselItem(val widget: WidgetResponse, val widgetType: WidgetType, val fragment: PlaylistListFragment) : AdapterItem() {
    override var identifier: Long get() = widget.id.hashCode().toLong(); set(value) {}
    override val layoutRes: Int get() = R.layout.item_carousel
    override val type: Int get() = R.id.item_carousel_recycler

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = Holder(v)

    class Holder(view: View) : ItemViewHolder(view) {
        private val list: RecyclerView = view.findViewById(R.id.item_carousel_recycler)

        override fun bind(item: AdapterItem, payloads: List<Any>) {
            item as EcoCarouselItem
            list.layoutManager = LinearLayoutManager(item.fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            list.adapter = FamilyListAdapter().apply {
                setItems(item.widget.playlists.orEmpty().map { PlaylistItem().apply { playlist = it } })
                // A playlist tapped in the carousel opens as one tapped in the feed (its pager).
                onClickListener = item.fragment.listAdapter.onClickListener
            }
        }

        override fun unbind(item: AdapterItem) {
            list.adapter = null
        }
    }
}
