package callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.comment.submitComment
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import kotlinx.coroutines.launch

/** The comment field's keyboard action (kind 3): "send" submits the comment. */
class EditorActionCallbacks(private val activity: CommentActivity, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        activity.lifecycleScope.launch { submitComment(activity) }
        return true
    }
}
