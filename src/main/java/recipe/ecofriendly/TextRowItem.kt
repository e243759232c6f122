/*
 * An adapter row that holds a string, with a fixed layout and view type. Its ItemViewHolder's
 * contentView is looked up from the inflated view.
 */
package recipe.ecofriendly

import items.AdapterItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemViewHolder

class TextRowItem(val data: String) : AdapterItem() {
    override val layoutRes: Int get() = 2131558467
    override val type: Int get() = 2131362450

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view, 4).apply {
            contentView = view.findViewById(2131361941)
        }
    }
}
