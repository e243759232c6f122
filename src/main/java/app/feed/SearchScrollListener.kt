/*
 * On each scroll of the search list, locks slide-to-close unless the list is at its top, and in
 * search mode 0 asks the view model for more results once the last item is visible.
 */
package app.feed

import app.reward.SearchViewModel

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import com.r0adkll.slidr.model.SlidrInterface as RecordingHelper

/** The slide-to-close of the search screen: locked while the list is scrolled, unlocked back at its top. */
private fun RecordingHelper.pauseRecording() = lock()
private fun RecordingHelper.resumeRecording() = unlock()

class SearchScrollListener(val activity: SearchActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true while the list can still scroll up, which means it is
        // not at its top.
        if (recyclerView.canScrollVertically(-1)) {
            val searchHelper = activity.searchHelper
            if (searchHelper != null) {
                (searchHelper as RecordingHelper).pauseRecording()
            }
        } else {
            val searchHelper = activity.searchHelper
            if (searchHelper != null) {
                (searchHelper as RecordingHelper).resumeRecording()
            }
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val itemCount = layoutManager!!.itemCount
        val totalItemCount = layoutManager.findFirstVisibleItemPosition()
        // With 20 items, first visible position 15 and 5 children: 5 + 15 >= 20, so more are
        // loaded. The >= 0 check skips the -1 returned when nothing is shown.
        if (layoutManager.childCount + totalItemCount >= itemCount && totalItemCount >= 0 && activity.searchMode == 0) {
            val searchViewModel = activity.viewModel as SearchViewModel
            coroutines.internal.CoroutineLauncher.launch(searchViewModel.viewModelScope, null, 0, LoadMoreSearchResults(searchViewModel, null), 3)
        }
    }
}
