package app.comment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Clears the loaded replies of a comment when the replies divider is clicked.
 */
internal class ReplyClickHandler(private val activity: CommentActivity) : g7.a_2() {
    /**
     * Null for any holder other than RepliesViewHolder.
     */
    override fun a(holder: RecyclerView.ViewHolder): View? = (holder as? RepliesViewHolder)?.repliesDivider
    /**
     * A comment without an id is cleared under an empty-string id.
     */
    override fun c(view: View, position: Int, adapter: a7.e_2, item: items.AdapterItem) { val r = item as RepliesItem; activity.viewModel.clearReplies(r.comment.id ?: ""); }
}
