/*
 * Describes the row under a comment that shows or hides its replies. Its identity comes only from
 * stableId, and loadedCount tells RepliesViewHolder how many of comment.children are already
 * shown.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import com.valnetec.cooking.R
import com.valnetec.cooking.models.reward.Comment

/**
 * Item for the replies row of a comment in the comments list, bound by [RepliesViewHolder].
 */
class RepliesItem : AdapterItem() {

    lateinit var comment: Comment
    var stableId = 0
    var loadedCount = 0

    fun getItemId(): Long = stableId.toLong()
    fun setItemId(id: Long) {}

    override val layoutRes: Int get() = R.layout.item_view_argument

    override val type: Int get() = R.id.ingredientLayoutAR

    /**
     * The holder's two views are lateinit, so they are looked up here before the first bind reads
     * them.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        val holder = RepliesViewHolder(view)
        holder.repliesText = view.findViewById(R.id.showReplies)
        holder.repliesDivider = view.findViewById(R.id.viewClickable)
        return holder
    }
    override var identifier: Long get() = getItemId(); set(v) = setItemId(v)
}
