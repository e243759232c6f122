/*
 * Handles taps on the "all" tab in the history list's header row. It marks tab 0 as selected on
 * both the row item and the activity, then redraws the header. It then loads notifications through
 * LoadNotificationsJob without forcing a refresh, so a non-empty cached list is simply reposted.
 */
package app.reward

import android.view.View
import items.AdapterItem
import com.mikepenz.fastadapter.FastAdapter
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.launch
import app.feed.ClickListenerBase

class AllTabClickHandler(private val activity: HistoryActivity) : ClickListenerBase() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        if (viewHolder !is TabViewHolder) return null
        return viewHolder.allTab
    }

    override fun onClick(
        view: View,
        position: Int,
        adapter: FastAdapter<AdapterItem>,
        item: AdapterItem
    ) {
        val tabItem = item as RewardTabItem
        tabItem.setSelectedTab(0)
        activity.tabIndex = 0
        // The tab header is the first row in every list HistoryListCallback builds, so only
        // position 0 needs rebinding.
        activity.adapter.notifyAdapterItemChanged(0)

        val viewModel = activity.viewModel as RewardViewModel
        viewModel.viewModelScope.launch {
            LoadNotificationsJob(false, viewModel).run()
        }
    }
}
