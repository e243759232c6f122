package app.comment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

import app.keyboard.showKeyboard

suspend fun mentionInsert(a: CommentActivity): Unit {
        // Insert the char at cursor
        val start = a.binding.commentEt.selectionStart
        // selectionStart is -1 when there is no cursor. Then nothing is inserted, but the field is
        // still focused.
        if (start >= 0) a.binding.commentEt.text?.insert(start, "@")
        a.binding.commentEt.requestFocus()

        showKeyboard(a, a.binding.commentEt)
}

/** Click handler that runs [mentionInsert] on the screen's lifecycle scope. */
class MentionInsertCoroutine(val activity: CommentActivity, val completion: Any?) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        activity.lifecycleScope.launch { mentionInsert(activity) }
    }
}
