/*
 * Loads the next page when the history list reaches its bottom, and locks pull-to-refresh whenever
 * the list is scrolled away from the top. At the bottom, tab 0 asks LoadNotificationsJob for more,
 * while any other tab fetches rewards directly. The view model's loaded flag is true during a
 * fetch and stops a second one from starting.
 */
package app.reward

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HistoryScrollListener(
    private val activity: HistoryActivity
) : RecyclerView.OnScrollListener() {

    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val canScrollUp = recyclerView.canScrollVertically(-1)
        val canScrollDown = recyclerView.canScrollVertically(1)
        val viewModel = activity.viewModel as RewardViewModel
        if (canScrollUp && !canScrollDown) {
            if (activity.tabIndex == 0) {
                // More notifications are requested only when the count is a nonzero multiple of
                // 10. For example, 20 loads again, but 18 (a short or deduplicated page) stops
                // paging.
                if (!viewModel.loaded && viewModel.followers.size > 0 && viewModel.followers.size % 10 == 0) {
                    viewModel.viewModelScope.launch {
                        LoadNotificationsJob(true, viewModel).run()
                    }
                }
            } else {
                // Row 0 is the tab header, so this is the number of reward rows. It serves as the
                // next offset and is compared with the total.
                val page = activity.adapter.itemAdapter.adapterItemCount - 1
                viewModel.viewModelScope.launch {
                    val data = viewModel.reward ?: return@launch
                    if (viewModel.loaded || page >= data.total) return@launch

                    viewModel.loaded = true
                    try {
                        val response = viewModel.rewardApi.rewards(page)
                        viewModel.items.addAll(response.rewards)
                        viewModel.rewardLiveData.postValue(viewModel.items)
                        viewModel.reward = response
                        viewModel.loaded = false
                    } catch (_: Exception) {
                        viewModel.loaded = false
                        delay(1000)
                    }
                }
            }
        }

        if (recyclerView.canScrollVertically(-1)) {
            activity.refreshHandler.lock()
        } else {
            activity.refreshHandler.unlock()
        }
    }
}
