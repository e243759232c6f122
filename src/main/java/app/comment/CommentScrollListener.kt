package app.comment

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.reward.SearchViewModel
import app.recipe.ui.LoadMoreCommentsCoroutine
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import kotlinx.coroutines.launch

/**
 * Scroll listener for the comment list.
 * Pauses or resumes the activity's mention popup and loads more comments at the end of the list.
 */
class CommentScrollListener(private val activity: CommentActivity) : RecyclerView.OnScrollListener() {

    /**
     * The popup is paused whenever the list can still scroll up, and resumed only when it sits at
     * the very top.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Pause/resume mention popup based on scroll
        if (recyclerView.canScrollVertically(-1)) {
            activity.mentionPopup?.lock()
        } else {
            activity.mentionPopup?.unlock()
        }

        // Infinite scroll: load more when reaching bottom
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            // Without a reward id there is nothing to page, so this scroll event loads nothing.
            val productId = activity.rewardId ?: return
            val vm = activity.viewModel as SearchViewModel
            // onScrolled fires on every scroll step at the bottom, so no new page is launched
            // while the view model reports a load running.
            if (!vm.loading) {
                vm.viewModelScope.launch { vm.LoadMoreCommentsCoroutine(productId) }
            }
        }
    }
}
