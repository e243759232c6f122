/*
 * Handles taps on the "claimed" tab of the history header row. It records tab 1 on the activity
 * and the row item, and rebinds the header at position 0 so the tab colours switch. It then starts
 * loadClaimedRewards in the view model's coroutine scope.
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

class ClaimedTabClickHandler(private val activity: HistoryActivity) : ClickListenerBase() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Only tab header holders provide a clickable view; any other holder yields null.
        if (viewHolder !is TabViewHolder) return null
        return viewHolder.claimedTab
    }

    override fun onClick(
        view: View,
        position: Int,
        adapter: FastAdapter<AdapterItem>,
        item: AdapterItem
    ) {
        val tabItem = item as RewardTabItem
        activity.tabIndex = 1
        tabItem.setSelectedTab(1)
        activity.adapter.notifyAdapterItemChanged(0)

        val viewModel = activity.viewModel as RewardViewModel
        viewModel.viewModelScope.launch {
            loadClaimedRewards(viewModel)
        }
    }
}
