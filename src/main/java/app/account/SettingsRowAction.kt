/*
 * Carries out one settings-row click, chosen by an integer action code. Code 0 opens
 * AccountActivity and code 3 opens HelpActivity, both through the logging start helpers. Codes 1
 * and 2 open the sponsorship screens through the fragment's registered launchers, so their results
 * come back to ResultDismissCallback. Code 1 first checks the current user, and an ineligible user
 * or a disabled feature gets a top snackbar and a closed sheet instead. Any other code logs out
 * and restarts MainActivity in a cleared task.
 */
package app.account

import app.callbacks.ClickAction
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.valnetec.cooking.ui.MainActivity
import com.valnetec.cooking.ui.account.AccountActivity
import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import com.valnetec.cooking.ui.base.CocoBaseActivity
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.ui.help.HelpActivity
import com.safedk.android.utils.Logger
import session.Session

class SettingsRowAction(
    private val fragment: SettingsFragment,
    private val action: Int
) : ClickAction {

    override fun invoke() {
        when (action) {
            0 -> {
                // The same animation resource is used for both enter and exit.
                val compat = ActivityOptionsCompat.makeCustomAnimation(
                    fragment.requireContext(), 2130772035, 2130772035
                )
                val intent = Intent(fragment.requireContext(), AccountActivity::class.java)
                safedk_Fragment_startActivity_bbf01433422f9a2703493ed5b15482ed(fragment, intent, compat.toBundle())
            }
            1 -> {
                val user = fragment.viewModel.user
                // With no user, the click does nothing and the sheet stays open.
                if (user != null) {
                    // Both conditions are needed: created_at is set and remindTime is positive.
                    // For example, a remindTime of 0 takes the alarm-clock snackbar branch.
                    if (user.created_at != null && user.remindTime > 0L) {
                        // An eligible user still gets a snackbar when sponsorshipUse is disabled.
                        if (!Session.sponsorshipUse.isEnabled()) {
                            // The host activity must be a CocoBaseActivity, or this cast throws.
                            val activity = fragment.requireActivity() as CocoBaseActivity<*, *>
                            activity.submitData(SnackbarParams(
                                gravity = Gravity.TOP,
                                message = "\uD83D\uDE4A",
                                text = SpannableString(fragment.getString(2132018738))
                            ))
                            fragment.dismiss()
                        } else {
                            val compat = ActivityOptionsCompat.makeCustomAnimation(
                                fragment.requireContext(), 2130772036, 2130772036
                            )
                            val intent = Intent(fragment.requireContext(), UseSponsorshipActivity::class.java)
                            // Going through this launcher sends the result to
                            // ResultDismissCallback with code 0, which reloads with 250.
                            fragment.useSponsorshipActivityCall.launch(intent, compat)
                        }
                    } else {
                        val activity = fragment.requireActivity() as CocoBaseActivity<*, *>
                        activity.submitData(SnackbarParams(
                            gravity = Gravity.TOP,
                            message = "⏰",
                            text = SpannableString(fragment.getString(2132018748))
                        ))
                        fragment.dismiss()
                    }
                }
            }
            2 -> {
                val compat = ActivityOptionsCompat.makeCustomAnimation(
                    fragment.requireContext(), 2130772036, 2130772036
                )
                val intent = Intent(fragment.requireContext(), RewardSponsorshipActivity::class.java)
                // This launcher reports with code 1, which reloads with 150.
                fragment.sponsorshipActivityCall.launch(intent, compat)
            }
            3 -> {
                val compat = ActivityOptionsCompat.makeCustomAnimation(
                    fragment.requireContext(), 2130772035, 2130772035
                )
                val intent = Intent(fragment.requireContext(), HelpActivity::class.java)
                safedk_Fragment_startActivity_bbf01433422f9a2703493ed5b15482ed(fragment, intent, compat.toBundle())
            }
            else -> {
                val viewModel = fragment.viewModel
                // Logout runs before the new screen starts.
                viewModel.logout()
                val intent = Intent(fragment.activity, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every existing activity in the task,
                // so back cannot return to the signed-in screens.
                val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(flags)
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(fragment, intent)
            }
        }
    }

    /**
     * Each helper logs the call through Logger.d and then starts the activity. A null intent
     * returns silently without starting anything.
     */
    companion object {
        @JvmStatic
        fun safedk_Fragment_startActivity_bbf01433422f9a2703493ed5b15482ed(
            fragment: Fragment,
            intent: Intent?,
            options: Bundle?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            if (intent == null) return
            fragment.startActivity(intent, options)
        }

        @JvmStatic
        fun safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(
            fragment: Fragment,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            fragment.startActivity(intent)
        }
    }
}
