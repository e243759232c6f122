package app.comment

import actions.ScreenActionLambda

/**
 * Passes the comment's message to the item's translation manager,
 * with a callback bound to the view holder and the item.
 */
class ReplyLoadContinuation(
    private val item: CommentItem,
    private val holder: CommentViewHolder,
) {
    suspend fun execute() {
        // Reading value creates the translation manager on first use, once, under the lazy's lock.
        item.repliesState.value.translate(item.comment.message) { ScreenActionLambda(3, holder, item)(it) }
    }
}
