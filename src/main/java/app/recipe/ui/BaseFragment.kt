/*
 * Serves as the base for fragments built on a view binding. The binding is inflated once and
 * reused when the view is recreated, and the host activity's recorded insets place the top and
 * bottom guidelines. Two result launchers, registered at construction, pass results to
 * `HomeResultCallback`. `openPendingRoute` works through a queue of page names kept in the
 * `SessionManager`. The host must be a `BaseActivity2`, and launched results expect a
 * `HomeActivity`.
 */
package app.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import com.safedk.android.utils.Logger
import app.util2.AnalyticsTracker
import app.ui.listeners2.SwitchClickListener
import app.core.SessionManager
import org.koin.android.ext.android.get
import logging.DebugLogger

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    val disposables = CompositeDisposable()

    /**
     * Sub classes will have to override this function to tell which function should be called to inflate their layouts
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * VB for ViewBinding. This class was coded in a way to fetch the ViewBinding instance while creation
     */
    var binding: VB? = null

    /**
     * Resolved from Koin on first access, so the fragment must be attached before this is read.
     */
    val args: SessionManager by lazy {
        get<SessionManager>()
    }


    val analytics: AnalyticsTracker by lazy {
        AnalyticsTracker()
    }
    /**
     * Registered as field initializers because `registerForActivityResult` must be called before
     * the fragment is created. Kind 0 selects a home tab from the result and kind 1 reloads home
     * data.
     */
    val routeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 0))
    private val homeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 1))

    /**
     * Drops the head of `args.recipes`, then reads the new head as a page name and opens the
     * matching screen. Any other name opens nothing. Afterwards that entry is dropped too, so [a,
     * "notifications", b] ends as [b] after opening the history screen.
     */
    open fun openPendingRoute() {

        if ((args.recipes?.size ?: 0) > 0) {
            args.recipes =
                args.recipes?.drop(1)?.toMutableList()
        }

        if ((args.recipes?.size ?: 0) > 0) {
            val page = args.recipes!!.first() as String
            if (page == "sponsoring") {
                var options = ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.animate_slide_up_enter,
                    R.anim.animate_slide_up_enter
                )
                val intent = Intent(requireContext(), RewardSponsorshipActivity::class.java)
                // Sent through `homeLauncher` so that an OK result from the sponsorship screen
                // reloads home data.
                homeLauncher.launch(intent, options)

            } else if (page == "notifications") {
                val uri = args.avatarUri
                var tabIndex = 0
                // A missing or non-numeric parameter falls back to 0.
                val itemIndex = uri?.getQueryParameter("notificationsTabIndex") ?: "0"
                if (itemIndex != null && uri != null) {
                    tabIndex = itemIndex.toIntOrNull() ?: 0
                }
                var options = ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.animate_slide_up_enter,
                    R.anim.animate_slide_up_enter
                )
                val intent = Intent(requireContext(), HistoryActivity::class.java)
                intent.putExtra("extraTabIndex", tabIndex)
                // Started without a result launcher, so returning from the history screen triggers
                // no callback.
                safedk_Fragment_startActivity_bbf01433422f9a2703493ed5b15482ed(
                    this,
                    intent,
                    options.toBundle()
                )
            }


            if ((args.recipes?.size ?: 0) > 0) {
                args.recipes =
                    args.recipes?.drop(1)?.toMutableList()
            }
        }
    }

    /**
     * True from CREATED until DESTROYED, and only while the binding is held.
     */
    val isViewActive: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && lifecycle.currentState != Lifecycle.State.DESTROYED && binding != null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is only cleared in `onDestroy`, so a recreated view (e.g. after a back-stack
        // return) reuses the same views.
        if (binding == null) {
            DebugLogger.o()
            binding = bindingInflater.invoke(
                inflater,
                container,
                false
            )
        } else {
            DebugLogger.o()
        }
        if (requireNotNull(binding).root.findViewById<Guideline?>(R.id.top_guideline) != null) {
            val guideline = requireNotNull(binding).root.findViewById<Guideline>(R.id.top_guideline)
            // These casts throw if the guideline is not inside a `ConstraintLayout` or the host is
            // not a `BaseActivity2`.
            var params = guideline?.layoutParams as ConstraintLayout.LayoutParams
            params.guideBegin = (activity as BaseActivity2<*>).prefs.top
            guideline?.setLayoutParams(params)
        }
        if (requireNotNull(binding).root.findViewById<Guideline?>(R.id.bottom_guideline) != null) {
            val guideline = requireNotNull(binding).root.findViewById<Guideline>(R.id.bottom_guideline)
            var params = guideline?.layoutParams as ConstraintLayout.LayoutParams
            params.guideEnd = (activity as BaseActivity2<*>).prefs.bottom
            guideline?.setLayoutParams(params)
        }

        return requireNotNull(binding).root
    }

    /**
     * Once disposed, the `CompositeDisposable` disposes anything added later right away.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        disposables.dispose()
    }

    fun View.setSafeClickListener(onClicked: (View) -> Unit) {
        // Wraps the handler as a suspending block in a `SwitchClickListener` of kind 1 bound to
        // this fragment.
        setOnClickListener(SwitchClickListener(1, this@BaseFragment, suspend { onClicked(this) }))
    }


    // Show keyboard
    fun showKeyboard(text: EditText) {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the software keyboard for the user
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        /**
         * Logs the call, then starts the activity unless the intent is null.
         */
        @JvmStatic
        fun safedk_Fragment_startActivity_bbf01433422f9a2703493ed5b15482ed(
            fragment: Fragment, intent: Intent?,
            bundle: Bundle?
        ) {
            // Logs before the null check, so the call is logged even when nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent, bundle)
        }
    }
}
