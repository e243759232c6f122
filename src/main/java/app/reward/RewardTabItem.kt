/*
 * Adapter item for the history header row, holding which tab is selected and the count shown in
 * its badge. Its view holder is created with the two tab layouts and the count text already looked
 * up.
 */
package app.reward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R

class RewardTabItem(
    private var selectedTab: Int,
    private val count: Int
) : items.AdapterItem() {

    override var identifier: Long = 0

    fun d(): Long = identifier

    fun h(identifier: Long) {
        this.identifier = identifier
    }

    fun getSelectedTab(): Int = selectedTab

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    override val type: Int get() = R.id.reward_tab2

    override val layoutRes: Int get() = R.layout.view_user_tabs3

    /**
     * These lateinit fields must be set here, before TabViewHolder.bind reads them.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = TabViewHolder(view)
        holder.allTab = view.findViewById(R.id.tabAll)
        holder.claimedTab = view.findViewById(R.id.tabClaimed)
        holder.countText = view.findViewById(R.id.taskCount)
        return holder
    }

    fun getCount(): Int = count
}
