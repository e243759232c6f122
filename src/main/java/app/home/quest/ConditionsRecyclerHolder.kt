/*
 * Binds a NestedRecyclerItem by putting its adapter into an inner RecyclerView with a vertical
 * LinearLayoutManager. The recyclerView field must be assigned before bind, which
 * NestedRecyclerItem.getViewHolder does. Passing any other item type throws ClassCastException at
 * the cast.
 */
package app.home.quest

import app.adapter.ItemViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import items.AdapterItem

class ConditionsRecyclerHolder(view: View) : ItemViewHolder(view) {

    lateinit var recyclerView: RecyclerView

    override fun unbind(adapterItem: AdapterItem) {
        val currentItem = adapterItem as NestedRecyclerItem
    }

    override fun bind(adapterItem: AdapterItem, payloads: List<Any>) {
        val currentItem = adapterItem as NestedRecyclerItem
        val manager = LinearLayoutManager(null)
        recyclerView.layoutManager = manager
        val adapter = currentItem.adapter
        recyclerView.adapter = adapter
    }
}
