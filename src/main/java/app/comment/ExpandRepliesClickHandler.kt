/*
 * Click hook on a replies row that loads or collapses a root comment's replies through the view
 * model.
 */
package app.comment

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Loads the replies of a comment, or clears them once all of them are loaded.
 */
internal class ExpandRepliesClickHandler(private val activity: CommentActivity) : ClickEventHook<items.AdapterItem>() {
    /**
     * Only RepliesViewHolder rows get the hook; other holders return null, so their rows get no
     * click.
     */
    override fun onBind(holder: RecyclerView.ViewHolder): View? = (holder as? RepliesViewHolder)?.repliesText
    /**
     * With 5 children and 2 loaded, this calls loadReplies with recipeId, or rewardId when
     * recipeId is null. At 5 of 5 it clears them instead, and a null comment id is sent as an
     * empty string.
     */
    override fun onClick(view: View, position: Int, adapter: FastAdapter<items.AdapterItem>, item: items.AdapterItem) { val r = item as RepliesItem; val comment = r.comment; if (comment.children == r.loadedCount) { activity.viewModel.clearReplies(comment.id ?: ""); } else { activity.viewModel.loadReplies(activity.recipeId ?: activity.rewardId!!, comment.id ?: ""); } }
}
