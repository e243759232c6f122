/*
 * Supplies a recycler adapter item with fixed layout and type resource values. Its view holder
 * wraps the row, passing 6 to ItemViewHolder and setting contentView from a child view.
 */
package app.recipe.opinion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemViewHolder
import items.AdapterItem

class OpinionItemDelegate : AdapterItem() {
    var position: Int = 0

    override val layoutRes: Int get() = 0x7f0d013a

    override val type: Int get() = 0x7f0a0290

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = ItemViewHolder(view, 6)
        holder.contentView = view.findViewById(0x7f0a0507)
        return holder
    }
}
