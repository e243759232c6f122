package app.comment

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

import app.util2.setGone

suspend fun clearReply(a: CommentActivity): Unit {
        a.binding.commentAnswerLine.setGone()
        a.binding.commentAnswerLineClose.setGone()
        // The next submitComment then sends a null query.
        a.currentQuery = null
}
