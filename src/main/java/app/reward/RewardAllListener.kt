/*
 * Handles taps on the left filter tab. It switches the view model to mode 0, redraws the tab row
 * at adapter position 0, and fetches rewards inside the view model's scope.
 */
package app.reward

import com.mikepenz.fastadapter.FastAdapter
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.RewardFragment
import items.AdapterItem
import kotlinx.coroutines.launch
import app.feed.ClickListenerBase

class RewardAllListener(private val fragment : RewardFragment)
    : ClickListenerBase() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        // Holders that are not FilterTabViewHolder yield null, so only the tab row's left tab is
        // returned.
        return (holder as? FilterTabViewHolder)?.leftTab
    }

    override fun onClick(
        view: View,
        index: Int,
        adapter: FastAdapter<AdapterItem>,
        item: AdapterItem,
    ) {
        // The tapped item must be a FilterTabItem, or the cast throws.
        val tabItem = item as FilterTabItem
        tabItem.setStableId(0)
        fragment.viewModel.mode = 0
        fragment.rewardAdapter.notifyItemChanged(0)
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.fetchUserRewards(false) }
    }
}
