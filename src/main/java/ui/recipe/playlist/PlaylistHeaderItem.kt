/*
 * List item for a section header that inflates the profile-section layout and hands its
 * section_title view to the holder as content.
 */
package ui.recipe.playlist

import android.view.View
import android.widget.TextView
import app.account.ItemViewHolder
import com.valnetec.cooking.R
import com.mikepenz.fastadapter.items.AbstractItem

class PlaylistHeaderItem : AbstractItem<ItemViewHolder>() {
    var title: String? = null

    var itemId: Int = 0

    /**
     * The setter drops assigned values, so the identifier always mirrors itemId.
     */
    override var identifier: Long
        get() = itemId.toLong()
        set(value) {
        }

    override val layoutRes: Int
        get() = R.layout.item_profile_section

    override val type: Int
        get() = R.id.adapter_item_profile_section

    override fun getViewHolder(v: View): ItemViewHolder {
        val item = ItemViewHolder(v, 7)
        item.contentView = v.findViewById<TextView>(R.id.section_title)
        return item
    }
}
