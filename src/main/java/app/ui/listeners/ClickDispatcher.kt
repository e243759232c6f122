/*
 * Routes a view click to one action chosen by kind, casting target to the type that kind expects,
 * so a mismatched target fails with ClassCastException on click. Kinds 0 to 3 and 8 forward the
 * click to library handlers. The others open a page, advance onboarding, start a health check,
 * close dialogs or screens, edit or mask text fields, toggle a dropdown, or flip an option's
 * selection. Activity launches for kinds 4 and 5 go through safedkStartActivity, which logs each
 * call before starting.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.home.AnnouncementDialog
import boarding.BoardingLaunch
import ui.boarding.healthCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.chartboost.sdk.impl.e6_2
import com.valnetec.cooking.ui.account.auth.IntroAuthFragment
import com.valnetec.cooking.ui.boarding.BoardingActivity
import com.valnetec.cooking.ui.boarding.NotificationActivity
import com.valnetec.cooking.ui.boarding.StartActivity
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity
import com.valnetec.cooking.ui.home.reward.FollowListActivity
import com.google.android.material.datepicker.q_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.inmobi.media.i9_2
import com.inmobi.media.t4_2
import com.inmobi.media.u7_2
import com.safedk.android.utils.Logger
import app.util2.AnalyticsTracker
import app.util2.setVisible
import app.home.quest.ConditionsDialogFragment
import com.valnetec.cooking.databinding.ActivityBoardingBinding as BoardingBinding
import com.valnetec.cooking.databinding.ActivityStartBinding as StartBinding
import errors.ErrorReporter
import fullpage.FullPageDialog
import ui.OptionView

class ClickDispatcher(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val x = target
        when (kind) {
            0 -> e6_2.a(x as e6_2, v)
            1 -> i9_2.a(x as i9_2, v)
            2 -> t4_2.a(x as t4_2, v)
            3 -> u7_2.a(x as u7_2, v)
            // requireActivity throws when the fragment is not attached, so the page opens only
            // from an attached fragment.
            4 -> safedkStartActivity((x as IntroAuthFragment).requireActivity(), Intent("android.intent.action.VIEW", Uri.parse("https://terms.example/cgu")))
            5 -> {
                val activity = x as BoardingActivity
                // Pages 0 and 1 step forward with animation, e.g. currentItem 1 becomes 2; from
                // page 2 on the click finishes onboarding instead.
                if ((activity.binding as BoardingBinding).boardingContent.currentItem < 2) (activity.binding as BoardingBinding).boardingContent.setCurrentItem((activity.binding as BoardingBinding).boardingContent.currentItem + 1, true)
                else {
                    // With notification permission granted the boarding work runs; without it
                    // NotificationActivity is opened and nothing else happens.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        // The resumed flag is set before launching and not reset here, so repeated
                        // clicks show the overlay and start BoardingLaunch only once.
                        if (!activity.resumed) {
                            activity.showOverlay()
                            activity.resumed = true
                            // GlobalScope is not tied to the activity's lifecycle, so this work
                            // keeps running if the activity is destroyed.
                            GlobalScope.launch(Dispatchers.IO, block = BoardingLaunch(activity, null))
                        }
                    } else {
                        safedkStartActivity(activity, Intent(activity, NotificationActivity::class.java))
                    }
                }
            }
            6 -> {
                val activity = x as StartActivity
                // The started flag stops repeated taps from running the health check twice; the
                // progress indicator is shown before it begins.
                if (!activity.started) {
                    activity.started = true
                    val boardingProgress: CircularProgressIndicator = (activity.binding as StartBinding).boardingProgress
                    boardingProgress.setVisible()
                    activity.launch { activity.healthCheckCoroutine() }
                }
            }
            7 -> {
                // Records the close event before dismissing, so the event is sent even though the
                // dialog goes away.
                val dialog = x as AnnouncementDialog
                (dialog.lazyDependency.value as AnalyticsTracker).track("onModalClose")
                dialog.dismiss()
            }
            8 -> MaxNativeAdView.b(x as MaxNativeAd, v)
            9 -> {
                (x as q_2).g()
                throw NullPointerException()
            }
            10 -> (x as RaffleActivity).onBackPressed()
            11 -> (x as ConditionsDialogFragment).dismiss()
            12 -> {
                val dialog = x as FullPageDialog
                // With a null actionHandler the click has no effect; otherwise closeAction is
                // handed over with the fixed flags shown.
                dialog.actionHandler?.handle(dialog.closeAction, null, null, true, true, null, null)
            }
            13 -> (x as FollowListActivity).onBackPressed()
            14 -> (x as ErrorReporter).dismiss()
            15 -> {
                val delegate = x as TextInputLayout
                val editText = delegate.editText
                // Without an attached EditText the click does nothing; otherwise the text is
                // cleared and the end icon redrawn for the empty field.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshEndIconDrawableState()
                }
            }
            16 -> (x as AutoCompleteTextView).toggleDropDown()
            17 -> {
                val toggle = x as TextInputLayout
                val editText = toggle.editText
                if (editText != null) {
                    // Saves the cursor end so it can be put back after the swap; a value of -1,
                    // meaning no selection, is not restored.
                    val selectionEnd = editText.selectionEnd
                    // A password mask is removed; any other method, including none, is replaced by
                    // the mask, so each click flips between hidden and plain text.
                    if (editText.transformationMethod is PasswordTransformationMethod) editText.transformationMethod = null
                    else editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (selectionEnd >= 0) editText.setSelection(selectionEnd)
                    toggle.refreshEndIconDrawableState()
                }
            }
            else -> (x as OptionView).setIsSelected(!x.selected)
        }
    }

    companion object {
        /**
         * Logs every call, even one with a null intent, which then returns without starting
         * anything.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
