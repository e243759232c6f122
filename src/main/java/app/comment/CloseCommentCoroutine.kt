/*
 * Animates the comment sheet away and then closes the screen, wrapped as a suspend block for
 * launch.
 */
package app.comment

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import animations.fadeView
import kotlinx.coroutines.delay

suspend fun closeComment(a: CommentActivity): Unit {
        // Slides the content down by its own measured height, while the overlay fade gets the same
        // 300 ms.
        a.binding.commentContent.animate()
            .translationY(a.binding.commentContent.measuredHeight.toFloat())
            .setDuration(300)
            .start()

        fadeView(a.binding.commentOverlay, 0f, 300)
        // Waiting for the length of the animation lets both animations finish before the screen
        // closes; without this wait the screen would close at once.
        delay(300)
        a.finish()
}

/** Runs [closeComment] as a coroutine block (launch(block = CloseCommentCoroutine(activity, null))). */
class CloseCommentCoroutine(val activity: CommentActivity, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = closeComment(activity)
}
