package app.reward

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.launch

class AllTabClickHandler(private val activity: HistoryActivity) : g7.a_2() {

    override fun a(viewHolder: RecyclerView.ViewHolder?): View? {
        if (viewHolder !is TabViewHolder) return null
        return viewHolder.allTab
    }

    override fun c(
        view: View,
        position: Int,
        adapter: a7.e_2,
        item: items.AdapterItem
    ) {
        val tabItem = item as RewardTabItem
        // The tab is set before loading, so the scroll listener pages notifications from then on.
        // Position 0 is the header row.
        tabItem.setSelectedTab(0)
        activity.tabIndex = 0
        a7.e_2.r(activity.adapter, 0)

        val viewModel = activity.getViewModel() as RewardViewModel
        viewModel.viewModelScope.launch {
            // refresh is false, so cached notifications are shown again without a request when any
            // are held.
            LoadNotificationsJob(false, viewModel).run()
        }
    }
}
