/*
 * Binds the history header row by writing the badge count and by marking and tinting the selected
 * tab. Its three view fields are lateinit and are filled in by RewardTabItem.getViewHolder.
 */
package app.reward

import android.content.res.ColorStateList
import app.adapter.ItemViewHolder
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest

class TabViewHolder(view: View) : ItemViewHolder(view) {

    lateinit var allTab: LinearLayout
    lateinit var claimedTab: LinearLayout
    lateinit var countText: TextView

    override fun bind(item: items.AdapterItem, payloads: List<Any>) {
        val tabItem = item as RewardTabItem

        if (payloads.isNotEmpty()) {
            val payload = payloads.first()
            if (payload is Quest) {
            }
        }

        val newCount = tabItem.getCount()

        // Counts above 9 are capped: for example, 12 shows "9+" while 7 shows "7".
        if (newCount > 9) countText.text = "9+"
        else countText.text = newCount.toString()

        allTab.isSelected = tabItem.getSelectedTab() == 0
        claimedTab.isSelected = tabItem.getSelectedTab() == 1

        // Tinting depends only on the all tab. Tab 0 makes the all tab green and the claimed tab
        // white. Any other value tints the claimed tab green, even one that selects neither tab.
        if (allTab.isSelected) {
            allTab.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(MyApp.appContext, R.color.green)
            )
            claimedTab.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        } else {
            allTab.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            claimedTab.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(MyApp.appContext, R.color.green)
            )
        }
    }

    override fun unbind(item: items.AdapterItem) {
        val tabItem = item as RewardTabItem
    }
}
