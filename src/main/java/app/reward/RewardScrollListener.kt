/*
 * On each scroll event, once the list cannot scroll further down, it asks the view model for more
 * data for the current tab. Mode 0 loads more rewards. Other modes load the next search page only
 * when the last response shows that items remain and no page load is already flagged.
 */
package app.reward

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.RewardFragment
import kotlinx.coroutines.launch

class RewardScrollListener(private val fragment : RewardFragment)
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if(!recyclerView.canScrollVertically(1)) //the end of the list has been reached
        {
            val viewModel = fragment.viewModel
            when(viewModel.mode) {
                // This branch has no guard, so each scroll event at the bottom launches another
                // loadMoreRewards call.
                0 -> { //load more rewards
                    viewModel.viewModelScope.launch { viewModel.loadMoreRewards() }
                }
                else -> { //load next page
                    if(!viewModel.loadingNextPage) {
                        val nextPage = viewModel.searchResponse
                        if (nextPage != null) {
                            // Page times limit counts the items covered so far; for example, page
                            // 2 with limit 20 gives 40, which loads more when total is 45 and
                            // stops when total is 40.
                            val ceil = (nextPage.page * nextPage.limit)
                            if (ceil < nextPage.total) {
                                // The flag is set before launching, so further scroll events skip
                                // loading while it stays true.
                                viewModel.loadingNextPage = true
                                viewModel.viewModelScope.launch { viewModel.loadNextPage() }
                            }
                        }
                    }
                }
            }

        }
    }
}
