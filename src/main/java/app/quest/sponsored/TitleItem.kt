/*
 * Adapter row for a title, inflated from item_multi_type and shown by a TextViewHolder that gets
 * only the title view.
 */
package app.quest.sponsored

import account.TextViewHolder
import items.AdapterItem
import android.view.View
import android.widget.TextView
import com.valnetec.cooking.R

class TitleItem : AdapterItem() {
    override var identifier: Long get() = itemId; set(value) { itemId = value }
    var itemId = 0L
    override val layoutRes = R.layout.item_multi_type
    override val type = R.id.type_title
    var viewType = 0

    /**
     * The title view is set on the holder here, before it is returned to the adapter.
     */
    override fun getViewHolder(itemView: View): TextViewHolder {
        val titleView = itemView.findViewById<TextView>(R.id.titleView)
        return TextViewHolder(itemView, 3).apply {
            this.titleView = titleView
        }
    }
}
