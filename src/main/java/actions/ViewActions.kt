package actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.comment.CommentItem
import app.comment.showCommentOptions
import com.mikepenz.fastadapter.IAdapter
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import items.AdapterItem
import kotlinx.coroutines.launch

/** A long press on a comment (kind 3) opens its delete/report dialog; other rows are not handled. */
class ViewActions(private val activity: CommentActivity, private val kind: Int) :
    (View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<AdapterItem>, item: AdapterItem, position: Int): Boolean {
        if (item !is CommentItem) return false
        activity.lifecycleScope.launch { showCommentOptions(activity, item, position) }
        return true
    }
}
