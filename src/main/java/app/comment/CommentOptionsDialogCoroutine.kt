/*
 * Loads the current user, then shows a confirmation dialog whose text and positive action depend
 * on whether the tapped comment is the user's own.
 */
package app.comment

import androidx.appcompat.app.AlertDialog

import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity

suspend fun showCommentOptions(a: CommentActivity, item: items.AdapterItem, pos: Int): Unit {
        val user = a.viewModel.loadUser()

        // Compares the author's id with the loaded user's id; the result selects delete wording
        // over report wording.
        val isOwnComment = (item as CommentItem).comment.user?.id == user.id

        val builder = AlertDialog.Builder(a)
        builder.setTitle(a.getString(R.string.app_name))
        builder.setMessage(
            if (isOwnComment)
                a.getString(R.string.delete_comment_confirmation)
            else
                a.getString(R.string.report_comment_confirmation)
        )
        builder.setCancelable(true)
        builder.setNegativeButton(a.getString(R.string.cancel)) { di, _ -> di.dismiss() }
        builder.setPositiveButton(
            if (isOwnComment) "SUPPRIMER" else "SIGNALER",
            CommentDialogClickListener(a, item, isOwnComment, pos, 0)
        )
        builder.create().show()
}
