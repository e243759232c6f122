/*
 * Click callback for the report dialog whose behaviour is chosen by kind. 0 opens the reviewed
 * user's profile and dismisses the dialog. Any other value dismisses it and then resumes reviews
 * in a coroutine on the fragment's lifecycle scope.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.base.CocoBaseActivity
import kotlinx.coroutines.launch

class DialogClickAction(
    val holder: ReportDialogFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // If the dialog's state was never set, the click does nothing.
                val f = (holder.state ?: return) as ReviewReportHandler
                val activity = f.fragment.requireActivity() as CocoBaseActivity<*, *>
                activity.openUserProfile((f.item as ReviewItem).review.userId)
                f.dialog.dismiss()
            }
            else -> {
                val f = (holder.state ?: return) as ReviewReportHandler
                f.dialog.dismiss()
                f.fragment.apply {
                            // Launched on the fragment's lifecycleScope, so it is cancelled if the
                            // fragment is destroyed.
                            lifecycleScope.launch {
                                resumeReviews()
                            }
                        }
            }
        }
    }
}
