/*
 * Asks the user to confirm an action on a comment row: deleting it when the comment belongs to the
 * loaded user, otherwise reporting it. The confirm button passes the item, its position and the
 * ownership result to CommentDialogClickListener; cancel uses DialogCancelAction.
 */
package app.recipe.details

import androidx.appcompat.app.AlertDialog
import app.account.DialogCancelAction
import app.comment.CommentDialogClickListener
import app.comment.CommentItem
import items.AdapterItem
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity

class ReportOrDeleteDialog(
    private val activity: RecipeDetailsV2Activity,
    private val item: AdapterItem,
    private val position: Int
) {
    suspend fun show() {
        val viewModel = activity.viewModel as RecipeDetailViewModel
        // Suspends until the current user is loaded, so show must run in a coroutine.
        val user = viewModel.loadUser()
        val commentItem = item as CommentItem
        // Ownership compares the comment author's id with the user's id; a comment with no author
        // counts as own only when the user's id is also null.
        val isOwnComment = commentItem.comment.user?.id == user.id
        val title = activity.getString(R.string.app_title)
        val message = if (isOwnComment) {
            activity.getString(R.string.comment_delete_description)
        } else {
            activity.getString(R.string.comment_report_description)
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        // Cancelable lets back or an outside tap close the dialog with no action.
        builder.setCancelable(true)
        builder.setNegativeButton(activity.getString(R.string.cancel_btn), DialogCancelAction(6))
        builder.setPositiveButton(
            if (isOwnComment) "SUPPRIMER" else "SIGNALER",
            CommentDialogClickListener(
                activity,
                item,
                isOwnComment,
                position,
                1
            )
        )
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
