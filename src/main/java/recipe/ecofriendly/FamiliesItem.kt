/*
 * Describes a list entry for one Families value with a highlighted flag. It supplies the layout
 * and view type an adapter needs and builds a view holder that caches the value, title and action
 * views.
 */
package recipe.ecofriendly

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.quest.sponsored.MultiTypeViewHolder
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.Families

class FamiliesItem(
    val families: Families,
    val highlighted: Boolean,
) : AdapterItem() {

    override val layoutRes: Int get() {
        return R.layout.challenge_intros_item_families
    }

    override val type: Int get() {
        // FamilyItem returns this same id, so both items report one view type even though their
        // layouts differ.
        return R.id.inactive_view
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = MultiTypeViewHolder(view, 3)
        holder.valueView = view.findViewById<ConstraintLayout>(R.id.value)
        holder.titleView = view.findViewById<TextView>(R.id.title)
        holder.actionView = view.findViewById<ImageView>(R.id.action)
        return holder
    }
}
