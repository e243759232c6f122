/*
 * Attaches to the avatar of CommentViewHolder rows and passes the author's id to the screen's
 * openUserProfile.
 */
package app.comment

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Opens the profile of a comment's author when its avatar is clicked.
 */
internal class UserClickHandler(private val activity: CommentActivity) : ClickEventHook<items.AdapterItem>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? = (holder as? CommentViewHolder)?.avatar
    /**
     * The id is null when the comment has no user, and openUserProfile receives that null as it
     * is.
     */
    override fun onClick(view: View, position: Int, adapter: FastAdapter<items.AdapterItem>, item: items.AdapterItem) { activity.openUserProfile((item as CommentItem).comment.user?.id); }
}
