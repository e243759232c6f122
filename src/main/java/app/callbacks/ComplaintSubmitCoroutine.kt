/*
 * Sends the text typed into the rules screen as a complaint through the view model and closes the
 * activity with RESULT_OK only when the view model reports success.
 */
package app.callbacks

import android.app.Activity
import com.valnetec.cooking.databinding.RulesBinding
import com.valnetec.cooking.ui.home.review.RulesActivity

/** Submits the complaint and, on success, returns to the caller. */
suspend fun RulesActivity.submitRulesComplaint(targetId: String) {
    val vm = viewModel as ComplaintViewModel
    val rulesBinding = binding as RulesBinding
    val ok = vm.submitComplaint(targetId, rulesBinding.rulesMessageEdit.text.toString())
    // On false nothing happens here and the activity stays open.
    if (ok) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
