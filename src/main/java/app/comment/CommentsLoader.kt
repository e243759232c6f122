package app.comment

import com.valnetec.cooking.models.reward.Comment
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/**
 * Observer of CommentActivity: mode 0 builds the comment list, any other mode updates the comment count.
 */
internal class CommentsLoader(private val mode: Int, private val activity: CommentActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val activityRef = activity
        when (mode) {
    0 -> { @Suppress("UNCHECKED_CAST") val data = data as List<Comment>;
                    // ── Replies (comments with a parent) ─────────────
                    val replyMap = data.filter { !it.parentId.isNullOrEmpty() }

                    // ── Root-level comments ──────────────────────────
                    val rootComments = data.filter { it.parentId.isNullOrEmpty() }

                    // ── Build flat list ──────────────────────────────
                    val flat = mutableListOf<items.AdapterItem>()
                    // Each root comment takes the next number before its rows are added, so the
                    // replies row carries its root's position among roots, as a negative id below
                    // RecyclerView.NO_ID, apart from the comments' ids (their digits).
                    var stableId = 0

                    for (comment in rootComments) {
                        val commentStableId = stableId++
                        flat.add(CommentItem(comment, activityRef.recipeColor))
                        // Only replies whose parentId equals a root comment's id are shown; deeper
                        // replies are dropped here.
                        var loadedReplies = replyMap.filter { it.parentId == comment.id }

                        // Roots with no children get neither reply rows nor a replies row.
                        if (comment.children > 0) {
                            for (reply in loadedReplies) {
                                flat.add(CommentItem(reply, activityRef.recipeColor))
                            }
                            flat.add(
                                RepliesItem().apply {
                                    this.comment = comment
                                    // ExpandRepliesClickHandler compares this with children to
                                    // choose loading or clearing.
                                    loadedCount = loadedReplies.size
                                    this.stableId = -2 - commentStableId
                                }
                            )
                        }
                    }

                    activityRef.commentAdapter.submitList(flat, false);
        }
        else -> { val data = data as Int;
                // Any mode other than 0 must deliver an Int, otherwise the cast throws.
                activityRef.commentCount = data;
                activityRef.updateCommentCount(); }
            }
    }
}
