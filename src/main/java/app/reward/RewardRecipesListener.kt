package app.reward

import adapter.ItemAdapter
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.RewardFragment
import items.AdapterItem
import kotlinx.coroutines.launch
import listener.ClickListenerBase

/**
 * Handles a tap on the filter row's right tab; for any other holder, getRevealView returns null.
 */
class RewardRecipesListener(private val fragment : RewardFragment)
    : ClickListenerBase() {
    override fun getRevealView(holder: RecyclerView.ViewHolder): View? {
        return (holder as? FilterTabViewHolder)?.rightTab
    }

    override fun onActionSelected(
        view: View,
        index: Int,
        adapter: ItemAdapter,
        item: AdapterItem,
    ) {
        // item must be the FilterTabItem; any other item throws ClassCastException.
        val tabItem = item as FilterTabItem
        // Mode 1 is set before loadRecipes is launched, so RewardObserver keeps the results.
        fragment.viewModel.mode = 1
        tabItem.stableId = 1
        fragment.rewardAdapter.notifyItemChanged(0)
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.loadRecipes() }
    }
}
