/*
 * Adapter item for a quest text row whose identifier is read from itemId, while writes to
 * identifier go to the empty onItemBound. Its holder is a MultiTypeViewHolder whose title, value
 * and action views are looked up once when the holder is created.
 */
package app.home.quest

import android.view.View
import com.valnetec.cooking.R
import items.AdapterItem
import app.quest.sponsored.MultiTypeViewHolder

class QuestTextItem : AdapterItem() {
    override var identifier: Long get() = id(); set(value) = onItemBound(value)

    var itemId: Int = 0
    var text: String? = ""
    /**
     * Java callers see this property's setter under the name setQuestSelected.
     */
    @set:JvmName("setQuestSelected")
    var selected = false

    fun id(): Long {
        return itemId.toLong()
    }

    override val layoutRes: Int get() = 2131558781

    override val type: Int get() = 2131362456

    override fun getViewHolder(itemView: View): MultiTypeViewHolder {
        val viewHolder = MultiTypeViewHolder(itemView, 1)
        viewHolder.titleView = itemView.findViewById(R.id.title)
        viewHolder.valueView = itemView.findViewById(R.id.value)
        viewHolder.actionView = itemView.findViewById(R.id.action)
        return viewHolder
    }

    fun onItemBound(i: Long) {
    }
}
