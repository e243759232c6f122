/*
 * Positive-button listener for the comment options dialog. It picks the host screen by type, casts
 * it, asks that screen's view model to delete or report the comment, and then dismisses the
 * dialog.
 */
package app.comment

import android.content.DialogInterface

import app.recipe.ui.BaseActivity

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity

/**
 * Deletes (own comment) or reports a comment after confirmation.
 * Type 0 is used from CommentActivity, any other type from RecipeDetailsV2Activity.
 */
internal class CommentDialogClickListener(private val activity: BaseActivity, private val item: items.AdapterItem, private val isOwnComment: Boolean, private val position: Int, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (type) {
// A report removes the row at position at once and lowers the screen's count, while an own comment
// is only passed to deleteComment. A host that is not a CommentActivity throws ClassCastException
// here.
0 -> { val ca = activity as CommentActivity; ca.viewModel.deleteComment((item as CommentItem).comment, isOwnComment); if (!isOwnComment) { ca.commentAdapter.itemAdapter.remove(position); ca.commentCount--; ca.updateCommentCount(); }; di.dismiss(); }
else -> { val rd = activity as RecipeDetailsV2Activity; rd.viewModel.deleteComment((item as CommentItem).comment, isOwnComment); if (!isOwnComment) { rd.adapter.itemAdapter.remove(position); }; di.dismiss(); }
            }
    }
}
