package app.home.quest

import android.content.Context
import android.view.View
import items.AdapterItem
import app.adapter.FamilyListAdapter

class NestedRecyclerItem : AdapterItem() {

    /**
     * Both must be set before binding; reading an unset lateinit throws.
     */
    lateinit var adapter: FamilyListAdapter
    lateinit var context: Context

    var itemId: Int = 0

    /**
     * Stable id is itemId widened to Long, so equal itemIds collide.
     */
    override fun id(): Long {
        return itemId.toLong()
    }

    override fun layoutRes() = 2131558780

    override fun viewType() = 2131362455

    override fun createViewHolder(itemView: View) =
        ConditionsRecyclerHolder(itemView).apply {
            // Looked up once at creation and kept on the holder.
            recyclerView = itemView.findViewById(2131363747)
        }

    override fun onItemBound(i: Long) {
    }
}
