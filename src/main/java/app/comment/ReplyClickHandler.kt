/*
 * Click hook bound to the divider of a replies row, which collapses that comment's loaded replies.
 */
package app.comment

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Clears the loaded replies of a comment when the replies divider is clicked.
 */
internal class ReplyClickHandler(private val activity: CommentActivity) : ClickEventHook<items.AdapterItem>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? = (holder as? RepliesViewHolder)?.repliesDivider
    /**
     * Unlike the replies text hook, this clears the replies however many are loaded, and a null id
     * is passed as an empty string.
     */
    override fun onClick(view: View, position: Int, adapter: FastAdapter<items.AdapterItem>, item: items.AdapterItem) { val r = item as RepliesItem; activity.viewModel.clearReplies(r.comment.id ?: ""); }
}
