package app.reward

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.launch

class ClaimedTabClickHandler(private val activity: HistoryActivity) : g7.a_2() {

    override fun a(viewHolder: RecyclerView.ViewHolder?): View? {
        if (viewHolder !is TabViewHolder) return null
        return viewHolder.claimedTab
    }

    override fun c(
        view: View,
        position: Int,
        adapter: a7.e_2,
        item: items.AdapterItem
    ) {
        val tabItem = item as RewardTabItem
        // tabIndex 1 switches the scroll listener to paging rewards. The header sits at position
        // 0.
        activity.tabIndex = 1
        tabItem.setSelectedTab(1)
        a7.e_2.r(activity.adapter, 0)

        val viewModel = activity.getViewModel() as RewardViewModel
        viewModel.viewModelScope.launch {
            // Loading claimed rewards runs in viewModelScope, so it outlives this click.
            loadClaimedRewards(viewModel)
        }
    }
}
