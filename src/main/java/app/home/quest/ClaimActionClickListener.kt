/*
 * Handles the three buttons of the claim detail sheet. Action 0 dismisses the sheet. Action 1
 * opens the claim's url with an ACTION_VIEW intent. Any other code shows a MessageDialogFragment
 * whose action is a ModeDispatcher wrapping UiActionRunnable(fragment, 8). ClaimDetailFragment
 * builds one listener per button, using codes 0, 1 and 2. startActivityLogged writes its log line
 * first and returns without starting anything when the intent is null.
 */
package app.home.quest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.UiActionRunnable
import app.callbacks.MessageDialogFragment
import app.dispatch2.ModeDispatcher
import com.valnetec.cooking.R
import com.safedk.android.utils.Logger

class ClaimActionClickListener(
    val fragment: ClaimDetailFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                val url = fragment.claim.url
                // A null url makes the tap do nothing.
                if (url != null) startActivityLogged(fragment, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> {
                val reportAction = UiActionRunnable(fragment, 8)
                val message = fragment.getString(R.string.claim_status_call_message)
                val dialog = MessageDialogFragment()
                val bundle = Bundle()
                bundle.putString("message", message)
                dialog.arguments = bundle
                dialog.action = ModeDispatcher(23, dialog, reportAction)
                // showNow commits at once, so the dialog is attached to the parent fragment
                // manager under this tag before onClick returns.
                dialog.showNow(fragment.parentFragmentManager, "reportBottomDialogFragment")
            }
        }
    }

    companion object {
        // Logs the call before starting the activity
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
