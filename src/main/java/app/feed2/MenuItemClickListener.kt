/*
 * Acts on a choice from a feed row's popup menu. Save sends the row to the presenter's add-recipe
 * flow. Delete and report share one confirmation dialog whose wording and confirm action depend on
 * isOwnPost, and DialogConfirmListener does the work on confirm.
 */
package app.feed2

import com.mikepenz.fastadapter.FastAdapter

import android.app.Dialog
import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.account.DialogCancelAction
import app.recipe.ui.BaseActivity
import com.valnetec.cooking.R

class MenuItemClickListener(
    private val presenter: FeedPresenter,
    private val position: Int,
    private val item: InspirationItem,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val context: BaseActivity,
    private val isOwnPost: Boolean,
    private val viewModel: InspirationViewModel2,
    private val adapter: FastAdapter<InspirationItem2>,
) : PopupMenu.OnMenuItemClickListener {
    /**
     * The item parameter is the menu entry and shadows the feed row of the same name, hence
     * this.item for the row. Returns true for handled entries and false otherwise.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save_reward -> {
                presenter.launchAddRecipe(position, this.item, launcher, context)
                true
            }

            R.id.menu_delete_reward, R.id.menu_report_reward -> {
                val builder = AlertDialog.Builder(context)
                // isOwnPost picks the delete wording for one's own post and the report wording for
                // others. It also sets isRemoving below, so title, message, button and action stay
                // in step.
                builder.setTitle(
                    if (isOwnPost) context.getString(R.string.delete_reward_title) else context.getString(
                        R.string.report_reward_title
                    )
                )
                val message = if (isOwnPost) context.getString(R.string.delete_reward_message) else context.getString(
                    R.string.report_reward_message
                )
                // Message and cancelable flag are written straight into the builder's params
                val params = builder
                params.setMessage(message)
                params.setCancelable(true)
                builder.setNegativeButton(
                    context.getString(R.string.do_cancel),
                    DialogCancelAction(3),
                )
                // uppercase() here converts with the invariant root locale.
                val positiveButtonText = if (isOwnPost) context.getString(R.string.do_delete)
                    .uppercase() else context.getString(R.string.do_report).uppercase()
                builder.setPositiveButton(
                    positiveButtonText,
                    DialogConfirmListener(
                        inspiration = this.item,
                        owner = viewModel,
                        isRemoving = isOwnPost,
                        context = context,
                        itemAdapter = adapter,
                        position = position,
                    ),
                )
                // The dialog is cancelable, so back dismisses it without confirming.
                val dialog: Dialog = builder.create()
                dialog.show()
                true
            }

            else -> false
        }
    }

}
