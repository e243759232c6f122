/*
 * Adapter item for the reward list's two-tab filter header. It carries filterType, which
 * FilterTabViewHolder reads to pick the selected tab, and it builds that holder with both tab
 * views already looked up.
 */
package app.reward

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import items.AdapterItem

class FilterTabItem(@JvmField var filterType: Int) : AdapterItem() {
    /**
     * identifier reads and writes stableId through the accessor pair, so both see one value, which
     * starts at 0 until assigned.
     */
    override var identifier: Long get() = getStableId(); set(value) = setStableId(value)
    private var stableId: Long = 0

    fun setStableId(id: Long) {
        this.stableId = id
    }

    fun getStableId(): Long {
        return this.stableId
    }

    override val layoutRes: Int get() {
        return R.layout.item_reward_filter_tab
    }

    override val type: Int get() {
        return R.id.recycler_reward_section_header
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val filterTabViewHolder = FilterTabViewHolder(view)
        // Both casts fail if the layout lacks the id or the view is not a TextView, so the holder
        // is never returned half-filled.
        filterTabViewHolder.leftTab = view.findViewById<View?>(R.id.tab_left) as TextView
        filterTabViewHolder.rightTab = view.findViewById<View?>(R.id.tab_right) as TextView
        return filterTabViewHolder
    }
}
