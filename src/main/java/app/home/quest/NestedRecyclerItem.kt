/*
 * Adapter item that carries a FamilyListAdapter for display in a nested list. Its identifier is
 * read from itemId, while assignments to identifier go to onItemBound, whose body is empty. The
 * adapter must be set before the holder binds.
 */
package app.home.quest

import android.content.Context
import android.view.View
import items.AdapterItem
import app.adapter.FamilyListAdapter

class NestedRecyclerItem : AdapterItem() {
    override var identifier: Long get() = id(); set(value) = onItemBound(value)

    lateinit var adapter: FamilyListAdapter
    lateinit var context: Context

    var itemId: Int = 0

    fun id(): Long {
        return itemId.toLong()
    }

    override val layoutRes: Int get() = 2131558780

    override val type: Int get() = 2131362455

    override fun getViewHolder(itemView: View) =
        ConditionsRecyclerHolder(itemView).apply {
            recyclerView = itemView.findViewById(2131363747)
        }

    fun onItemBound(i: Long) {
    }
}
