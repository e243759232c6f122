/*
 * Cancels replying by hiding the answer line and its close button and then clearing lastQuery. The
 * click class launches this on the screen's lifecycle scope.
 */
package app.comment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

import app.util2.setGone

suspend fun clearReply(a: CommentActivity): Unit {
        a.binding.commentAnswerLine.setGone()
        a.binding.commentAnswerLineClose.setGone()
        // submitComment hands lastQuery to sendComment, so the next comment goes out without it.
        a.lastQuery = null
}

/** Click handler that runs [clearReply] on the screen's lifecycle scope. */
class ClearReplyCoroutine(val activity: CommentActivity, val completion: Any?) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        activity.lifecycleScope.launch { clearReply(activity) }
    }
}
