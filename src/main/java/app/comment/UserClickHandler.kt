package app.comment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Opens the profile of a comment's author when its avatar is clicked.
 */
internal class UserClickHandler(private val activity: CommentActivity) : g7.a_2() {
    /**
     * Null for any holder other than CommentViewHolder.
     */
    override fun a(holder: RecyclerView.ViewHolder): View? = (holder as? CommentViewHolder)?.avatar
    /**
     * The id is passed on even when the comment has no user, giving null.
     */
    override fun c(view: View, position: Int, adapter: a7.e_2, item: items.AdapterItem) { activity.openUserProfile((item as CommentItem).comment.user?.id); }
}
