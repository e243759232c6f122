/*
 * Describes a list entry for one Families value. It builds a view holder that keeps only a single
 * text view from its layout.
 */
package recipe.ecofriendly

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemViewHolder
import items.AdapterItem
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.Families

class FamilyItem : AdapterItem() {

    /**
     * This must be assigned before it is read, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var families : Families

    override val layoutRes: Int get() {
        return R.layout.shopping_item_aisle
    }

    override val type: Int get() {
        return R.id.inactive_view
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = ItemViewHolder(view, 5)
        holder.contentView = view.findViewById<TextView>(R.id.shoppingItemAisleqL_tv)
        return holder
    }
}
