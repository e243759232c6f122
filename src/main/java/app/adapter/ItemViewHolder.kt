package app.adapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import items.AdapterItem

/** View holder of an [AdapterItem] row; FastAdapter's bind and unbind calls reach [bind] and [unbind]. */
open class ItemViewHolder(view: View) : FastAdapter.ViewHolder<AdapterItem>(view) {
    open fun bind(item: AdapterItem, payloads: List<Any>) {}

    open fun unbind(item: AdapterItem) {}

    override fun bindView(item: AdapterItem, payloads: List<Any>) = bind(item, payloads)

    override fun unbindView(item: AdapterItem) = unbind(item)
}
