package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.holder.MultiViewHolder
import com.valnetec.cooking.R

/**
 * This is a placeholder row whose layout holds a refresh view.
 */
class SpacerItem : AdapterItem() {
    override var itemId: Long = 0L
    override fun getItemLayoutId(): Int = R.layout.item_spacer
    override fun getItemIdentifierId(): Int = R.id.item_spacer_parent
    /**
     * This only records the given id as this spacer's itemId. Nothing is removed.
     */
    override fun delete(itemId: Long) {
        this.itemId = itemId
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return MultiViewHolder(view, 8).apply {
            container = view.findViewById(R.id.item_spacer_refresh)
        }
    }
}
