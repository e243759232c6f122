/*
 * Handles taps on the like icon of comment rows on the recipe details screen. The like count and
 * flag are flipped in memory and the row is redrawn at once, then the like request for the comment
 * id is launched in the view model's scope.
 */
package app.recipe.details

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentItem
import app.comment.CommentViewHolder
import items.AdapterItem
import app.feed.ClickListenerBase
import app.feed.EcoIngredientAdapter
import app.recipe.ui.LikeCommentCoroutine
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import kotlinx.coroutines.launch

class LikeClickHandler(private val activity: RecipeDetailsV2Activity) : ClickListenerBase() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Only comment view holders get a like target; any other holder yields null.
        return if (viewHolder is CommentViewHolder) viewHolder.likeIcon else null
    }

    override fun onClick(v: View, position: Int, eco: EcoIngredientAdapter, itemWrapper: AdapterItem) {
        val commentItem = itemWrapper as CommentItem
        val comment = commentItem.comment
        // A comment without an id is left untouched, so the visible count never changes without a
        // request.
        val commentId = comment.id ?: return
        // Example: a liked comment with 5 likes drops to 4 and becomes unliked; tapping again
        // restores 5 and liked.
        if (comment.liked) {
            comment.likes = comment.likes - 1
        } else {
            comment.likes = comment.likes + 1
        }
        comment.liked = !comment.liked
        eco.notifyAdapterItemRangeChanged(position, 1, null)
        // The activity's view model must be a RecipeOpinionViewModel here, or this cast throws.
        val viewModel = activity.viewModel as RecipeOpinionViewModel
        viewModel.viewModelScope.launch {
            viewModel.LikeCommentCoroutine(commentId)
        }
    }
}
