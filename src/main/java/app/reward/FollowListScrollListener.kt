/*
 * Watches follow list scrolling to gate the activity's refresh handler and to page in more
 * followers. Away from the top it locks the handler, and at the top it unlocks it. When the list
 * cannot scroll further down, it may launch fetchFollowers in the view model's scope.
 */
package app.reward

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.reward.FollowListActivity
import kotlinx.coroutines.launch

class FollowListScrollListener    constructor(activity1: FollowListActivity)  : RecyclerView.OnScrollListener() {

    val activity: FollowListActivity
    init {        activity = activity1
    }
    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
        if (recyclerView.canScrollVertically(-1)) {
            val refreshHandler1 = activity.refreshHandler
            if (refreshHandler1 != null) {
                refreshHandler1.lock()
            }
        } else {
            val refreshHandler2 = activity.refreshHandler
            if (refreshHandler2 != null) {
                refreshHandler2.unlock()
            }
        }
        // At the bottom of the list with full pages loaded: fetch the next page
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            val followListViewModel = activity.viewModel as SearchViewModel
            // Because hasMore is true only while a fetch runs, it works as a busy guard; a size
            // that is a multiple of 10 means the last page was full, so 20 results fetch again but
            // 23 do not.
            if (!followListViewModel.hasMore && !followListViewModel.results.isEmpty() && followListViewModel.results.size % 10 == 0) {
                followListViewModel.viewModelScope.launch {
                    followListViewModel.fetchFollowers()
                }
            }
        }
    }
}
