/*
 * A feed spacer row backed by a MultiViewHolder whose container is the layout's refresh view. Its
 * identifier is a plain stored value: setting it goes through delete, which saves the new id.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.holder.MultiViewHolder
import com.valnetec.cooking.R

class SpacerItem : AdapterItem() {
    var itemId: Long = 0L
    override val layoutRes: Int get() = R.layout.item_spacer
    override val type: Int get() = R.id.item_spacer_parent
    fun delete(itemId: Long) {
        this.itemId = itemId
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return MultiViewHolder(view, 8).apply {
            container = view.findViewById(R.id.item_spacer_refresh)
        }
    }
    override var identifier: Long get() = itemId; set(v) = delete(v)
}
