/*
 * Binds a FilterTabItem to the two-tab header. filterType 0 selects the left tab and 1 the right
 * one. The selected side gets the secondary color tint and the other side a fixed tint of -1.
 * leftTab and rightTab must be assigned before bind runs, as FilterTabItem.getViewHolder does.
 */
package app.reward

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.ItemViewHolder
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import items.AdapterItem

class FilterTabViewHolder(view: View) : ItemViewHolder(view) {
    /**
     * Reading either tab before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var leftTab: TextView
    lateinit var rightTab: TextView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        val filterTabItem = item as FilterTabItem
        val isQuestPayload = payloads.isNotEmpty() && payloads.first() is Quest
        val isLeftSelected = filterTabItem.filterType == 0
        this.leftTab.setSelected(isLeftSelected)
        val isRightSelected = filterTabItem.filterType == 1
        this.rightTab.setSelected(isRightSelected)
        // Tinting follows only the left tab's selected state. Any filterType other than 0, for
        // example 2, leaves both tabs unselected but still gives the right tab the secondary tint.
        if (this.leftTab.isSelected()) {
            this.leftTab.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        MyApp.Companion.getInstance(),
                        R.color.secondary
                    )
                )
            )
            this.rightTab.setBackgroundTintList(
                ColorStateList.valueOf(-1)
            )
        } else {
            this.leftTab.setBackgroundTintList(
                ColorStateList.valueOf(-1)
            )
            this.rightTab.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        MyApp.Companion.getInstance(),
                        R.color.secondary
                    )
                )
            )
        }
    }

    override fun unbind(item: AdapterItem) {
        val filterTabItem = item as FilterTabItem
    }
}
