/*
 * Binds a CarouselItem by giving its inner RecyclerView a fresh horizontal LinearLayoutManager,
 * restoring the item's saved state into it and attaching the item's adapter. unbind writes the
 * manager's state back onto the item, so the scroll position survives recycling.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import items.AdapterItem

class PlaylistCarouselHolder(view: View) : ItemViewHolder(view) {

    lateinit var recyclerView: RecyclerView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        val item = item as CarouselItem
        recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false).apply {
                onRestoreInstanceState(item.layoutState)
            }

        recyclerView.adapter = item.adapter
    }

    override fun unbind(item: AdapterItem) {
        val item = item as CarouselItem
        item.layoutState = recyclerView.layoutManager?.onSaveInstanceState()
    }

}
