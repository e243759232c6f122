package app.comment

import app.ui.listeners2.SwitchClickListener
import app.util2.setVisible

/**
 * Shows the holder's preview text and gives it a click listener
 * when the item's translation manager reports the comment's message as non-local text.
 */
class ReplyVisibilityContinuation(
    private val item: CommentItem,
    private val holder: CommentViewHolder,
) {
    suspend fun execute() {
        val state = item.repliesState.value
        val text = item.comment.message
        // The preview text stays hidden unless the message is non-local text; bind resets it to
        // gone every time.
        if (state.isNonLocalText(text)) {
            holder.commentText.setVisible()
            holder.commentText.setOnClickListener(
                SwitchClickListener(5, holder, item)
            )
        }
    }
}
