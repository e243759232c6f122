package common

import android.view.View
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

/** A click on one of the comment screen's emoji (kind 4) types [text] at the comment field's cursor. */
class IndexedClickListener(private val kind: Int, private val activity: CommentActivity, private val text: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val field = activity.binding.commentEt
        val start = field.selectionStart.coerceAtLeast(0)
        val end = field.selectionEnd.coerceAtLeast(0)
        field.text.replace(minOf(start, end), maxOf(start, end), text)
    }
}
