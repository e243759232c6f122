package app.comment

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.feed.EcoIngredientAdapter
import items.AdapterItem
import app.feed.ClickListenerBase
import app.reward.SearchViewModel
import app.recipe.ui.LikeCommentCoroutine
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import kotlinx.coroutines.launch

/**
 * Handles like click events on comments.
 * Toggles the liked state and launches the view model's like coroutine.
 */
class LikeClickListener(private val activity: CommentActivity) : ClickListenerBase() {

    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return if (holder is CommentViewHolder) holder.likeIcon else null
    }

    override fun onClick(
        view: View,
        position: Int,
        adapter: EcoIngredientAdapter,
        item: AdapterItem,
    ) {
        val commentItem = item as CommentItem
        val comment = commentItem.comment
        // A comment without an id cannot be liked, so nothing changes.
        val commentId = comment.id ?: return

        // Optimistically update the like state
        if (comment.liked) {
            comment.likes -= 1
        } else {
            comment.likes += 1
        }
        comment.liked = !comment.liked
        // Rebinds only this one row.
        adapter.notifyAdapterItemRangeChanged(position, 1, null)

        // Launch the like coroutine in the view model's scope
        val vm = activity.viewModel as SearchViewModel
        vm.viewModelScope.launch { vm.LikeCommentCoroutine(commentId) }
    }
}
