/*
 * Maps a type code to one action on an untyped target. Many codes cast the target to a specific
 * activity or fragment and press back, while others launch submissions, show dialogs, handle deep
 * links or build a card-stack layout manager. invoke returns whatever its branch yields, so
 * callers get Unit, a String or a CardStackLayoutManager depending on type. A type that does not
 * match the target's real class fails with ClassCastException.
 */
package app.auth

import app.home.AnnouncementDialog
import app.home.quest.ClaimDetailFragment
import app.account.phone.ContactFragment
import com.valnetec.cooking.databinding.RulesBinding
import app.account.DialogCancelAction
import app.ext.markInvalid
import ui.recipe.playlist.RecipesAdapter
import app.callbacks.submitRulesComplaint
import app.callbacks.MessageDialogFragment
import app.share.ContextFragment

import android.app.AlertDialog
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util2.AnalyticsTracker

import com.valnetec.cooking.MyApp
import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.account.auth.PwdAuthFragment
import com.valnetec.cooking.ui.boarding.WaitingListActivity
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.quest.InterstitialActivity
import com.valnetec.cooking.ui.home.quest.transfer.ConditionsActivity
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.valnetec.cooking.ui.home.review.RulesActivity
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import com.valnetec.cooking.ui.recipe.details.RateActivity
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity
import com.yuyakaido.android.cardstackview.CardStackLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs one of several UI actions on target, chosen by type
class UiActionRunnable(private val target: Any, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        // Any type outside 0..16, including negatives, falls to the else branch and is treated as
        // a RecipeVideoActivity.
        return when (type) {
            0 -> {
                (target as AuthActivity).onBackPressed()
            }
            // Launches on the fragment's lifecycleScope, but the continuation starts the auth
            // coroutine in the view model scope, so that work is not cancelled with the fragment's
            // lifecycle.
            1 -> {
                (target as PwdAuthFragment).lifecycleScope.launch {
                    PwdAuthFlagSubmitContinuation(target).execute()
                }
                // Returns Unit instead of the launched Job.
                Unit
            }
            2 -> (target as ContactFragment).requireActivity().onBackPressed()
            // Builds the share provider authority from the package name; for example, package a.b
            // gives a.b.flutter.share_provider.
            3 -> "${(target as ContextFragment).requireContext().packageName}.flutter.share_provider"
            4 -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request.
                if (Build.VERSION.SDK_INT >= 33)
                    (target as WaitingListActivity).permissionLauncher.launch(
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                Unit
            }
            // With both a deeplink and a click handler, the link is parsed and its path segments
            // are stored in the home activity's deep-link view model and passed to handleDeepLink;
            // for example, a link whose path is /a/b yields [a, b]. Tracking and dismiss run
            // either way.
            5 -> {
                (target as AnnouncementDialog).deeplink?.let { dl ->
                    target.clickHandler?.also {
                        val h = it.target as HomeActivity
                        h.getDeepLinkViewModel().avatarUri = Uri.parse(dl)
                        h.getDeepLinkViewModel().recipes = h.getDeepLinkViewModel().avatarUri!!.pathSegments
                        h.handleDeepLink(h.getDeepLinkViewModel().recipes!! as List<String>)
                    }
                }
                (target.lazyDependency.value as AnalyticsTracker).trackEvent("onModalTap")
                target.dismiss()
                Unit
            }
            6 -> (target as CommentActivity).onBackPressed()
            7 -> (target as InterstitialActivity).onBackPressed()
            // Shows a cancelable confirm dialog, and the button colors are set after show()
            // because AlertDialog.getButton returns null before the dialog is shown.
            8 -> {
                (target as ClaimDetailFragment).also { f ->
                    AlertDialog.Builder(f.requireContext()).also { p ->
                        p.setTitle(f.getString(2132018776))
                        p.setMessage(f.getString(2132018778))
                        p.setCancelable(true)
                        p.setNegativeButton(f.getString(2132017342), DialogCancelAction(4))
                        p.setPositiveButton(
                            f.getString(2132018779),
                            com.onesignal.notifications.internal.registration.impl.c_2(f, 2)
                        )
                    }.create().also {
                        it.show()
                        it.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(MyApp.instance!!, 2131099739)
                        )
                        it.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(MyApp.instance!!, 2131099723)
                        )
                    }
                }
                Unit
            }
            9 -> (target as ConditionsActivity).onBackPressed()
            // Dismisses the dialog held as primary before invoking the secondary callback, and
            // with no action set nothing happens.
            10 -> {
                (target as MessageDialogFragment).action?.let {
                    (it.primary as MessageDialogFragment).dismiss()
                    (it.secondary as Function0<*>).invoke()
                }
                Unit
            }
            // Returns a new CardStackLayoutManager whose listener is the fragment, after setting
            // two fields on its t object, since also yields the manager itself.
            11 -> {
                val cardSwipeListener = target as ReviewFragment
                val context = cardSwipeListener.requireContext()
                CardStackLayoutManager(context, cardSwipeListener).also {
                    val setting = it.t
                    setting.b = listOf(S9.c_2.Left, S9.c_2.Right, S9.c_2.Top)
                    setting.a = 30.0f
                }
            }
            12 -> {
                (target as RulesActivity).also { a ->
                    (a.binding as RulesBinding).also { b ->
                        if (b.rulesMessageEdit.editableText.length >= 40) {
                            a.reward?.id?.let {
                                a.launch(Dispatchers.IO) {
                                    a.submitRulesComplaint(it)
                                }
                            }
                        } else {
                            b.rulesMessageEdit.markInvalid()
                        }
                    }
                }
                Unit
            }
            13 -> (target as HistoryActivity).onBackPressed()
            14 -> (target as RateActivity).onBackPressed()
            15 -> (target as RecipeRewardActivity).onBackPressed()
            16 -> {
                (target as RecipesAdapter).emptyAction()
                Unit
            }
            else -> (target as RecipeVideoActivity).onBackPressed()
        }
    }
}
