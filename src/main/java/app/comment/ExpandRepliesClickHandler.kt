package app.comment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Loads the replies of a comment, or clears them once all of them are loaded.
 */
internal class ExpandRepliesClickHandler(private val activity: CommentActivity) : g7.a_2() {
    override fun a(holder: RecyclerView.ViewHolder): View? = (holder as? RepliesViewHolder)?.repliesText
    /**
     * Once every child is loaded, the click collapses the replies. recipeId wins over rewardId,
     * and rewardId must be set when recipeId is null.
     */
    override fun c(view: View, position: Int, adapter: a7.e_2, item: items.AdapterItem) { val r = item as RepliesItem; val comment = r.comment; if (comment.children == r.loadedCount) { activity.viewModel.clearReplies(comment.id ?: ""); } else { activity.viewModel.loadReplies(activity.recipeId ?: activity.rewardId!!, comment.id ?: ""); } }
}
