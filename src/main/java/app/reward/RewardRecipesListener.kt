/*
 * Handles taps on the right filter tab. It sets the view model to mode 1, which RewardObserver and
 * RewardScrollListener read to choose the recipe list, then redraws the tab row at position 0.
 * Last, it starts searchInitialLoad in the view model's scope.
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

class RewardRecipesListener(private val fragment : RewardFragment)
    : ClickListenerBase() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? FilterTabViewHolder)?.rightTab
    }

    override fun onClick(
        view: View,
        index: Int,
        adapter: FastAdapter<AdapterItem>,
        item: AdapterItem,
    ) {
        val tabItem = item as FilterTabItem
        // The mode is set before the load is launched, so its results pass RewardObserver's mode
        // check when they arrive.
        fragment.viewModel.mode = 1
        tabItem.setStableId(1)
        fragment.rewardAdapter.notifyItemChanged(0)
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.searchInitialLoad() }
    }
}
