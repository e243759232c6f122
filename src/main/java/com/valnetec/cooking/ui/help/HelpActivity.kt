/*
 * Shows help as a sheet that slides up from the bottom over a dimmed overlay. onCreate attaches
 * slide-to-close, offsets the sheet's top margin, locks or unlocks sliding on scroll and wires the
 * buttons. onBindingReady slides the sheet in, and onBackPressed reverses that over 300 ms before
 * finishing. Both help buttons go through sendHelpEmail, which opens an email draft through
 * safeStartActivity.
 */
package com.valnetec.cooking.ui.help

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import animations.fadeView
import animations.withDuration
import kotlinx.coroutines.delay
import com.r0adkll.slidr.model.SlidrListenerAdapter
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import com.valnetec.cooking.databinding.HelpBinding
import app.billing.ViewModelFactoryProvider
import effects.ConfettiLauncher.attach as attachConfetti
import extensions.click
import kotlinx.coroutines.launch
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import viewmodel.ViewModelResolver

class HelpActivity : BaseActivity<HelpBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0

        // Starts the activity after SafeDK's ad-click detection; a null intent is ignored.
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written on every call, even when the intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // Ad-click detection runs on the intent before it is started.
            BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay")
            context.startActivity(intent)
        }
    }

    private var stateHolder: (LayoutInflater) -> HelpBinding = HelpBinding::inflate

    /**
     * Holds the handle from attachConfetti. It stays null until onCreate, and the scroll listener
     * does nothing while it is null.
     */
    private var tooltip: ConfettiView? = null

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me);

        return super.dispatchTouchEvent(me)
    }

    override fun bindingInflater() = this.stateHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )

        this.analytics.logScreen("openHelp_screen")

        // Sliding the sheet away closes the screen through onBackPressed, the same path as the
        // back button.
        this.tooltip = attachConfetti(
            this@HelpActivity,
            ConfettiConfig().apply {
                primaryColor = Color.WHITE
                secondaryColor = Color.WHITE
                sensitivity = 1f
                velocityThreshold = 5f
                distanceThreshold = 0.25f
                scrimColor = Color.BLACK
                // 0.6 is the same alpha that onBindingReady fades the overlay to.
                scrimStartAlpha = 0.6f
                scrimEndAlpha = 0f
                edge = 3
                listener = object : SlidrListenerAdapter() {
                    override fun onSlideClosed(): Boolean {
                        this@HelpActivity.onBackPressed()
                        return true
                    }
                }
            }
        )

        // getDimension returns pixels as a float, truncated by toInt; a null activeInstance gives
        // 0. For example, 48dp at density 3 gives 144 px, and with prefs.top at 72 the margin is
        // 216.
        this.binding.helpContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.topMargin = (this@HelpActivity.activeInstance?.resources?.getDimension(R.dimen.dimen_48)?.toInt() ?: 0) +
                this@HelpActivity.prefs.top
        }

        // Clips the content's drawing to its outline, so children do not paint past the shape of
        // its background.
        this.binding.helpContent.clipToOutline = true

        // Scrolling up unlocks slide-to-close; any other change, including equal scroll values,
        // locks it so the content scrolls instead.
        this.binding.helpContent.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val tooltip = this.tooltip ?: return@setOnScrollChangeListener

            if (scrollY < oldScrollY) {
                tooltip.unlock()
            }
            else {
                tooltip.lock()
            }
        }

        // Only logs the event; this tap triggers nothing else in this class.
        this.binding.helpGroupBtn.click {
            this@HelpActivity.analytics.logEvent("joinOurGroup_event")
        }

        this.binding.helpBack.click {
            this.onBackPressed()
        }

        // The localized help_ask string becomes the email subject.
        this.binding.helpAskBg.click {
            val ask = this@HelpActivity.getString(R.string.help_ask)
            this@HelpActivity.sendHelpEmail(ask)
        }

        this.binding.helpIssueBg.click {
            val issue = this@HelpActivity.getString(R.string.help_issue)
            this@HelpActivity.sendHelpEmail(issue)
        }

    }

    /**
     * The sheet starts one measured height below its place and animates back to 0 over 300 ms. It
     * becomes visible only when the animation starts, so it never shows at its resting spot first.
     * With a measured height of 0 there is no slide.
     */
    override fun onBindingReady() {
        this.binding.helpContent.translationY = binding.helpContent.measuredHeight.toFloat()

        withDuration(this.binding.helpContent.animate().translationY(0f), 300L)
            .withStartAction {
                this.binding.helpContent.visibility = View.VISIBLE

                this.binding.helpOverlay.visibility = View.VISIBLE
            }
            .start()

        // The overlay fades to 0.6 over the same 300 ms as the slide, so both finish together.
        fadeView(this.binding.helpOverlay, 0.6f, 300L)
    }

    override fun onBackPressed() {
        // super is not called. The sheet slides out inside a lifecycle coroutine, and finish()
        // runs only after the 300 ms slide.
        this.lifecycleScope.launch {
            // Mirrors the entry animation. Both the slide and the fade take 300 ms, matching the
            // delay below, so finish() runs once both have ended.
            binding.helpContent.animate().translationY(binding.helpContent.measuredHeight.toFloat()).withDuration(300L).start()
            fadeView(binding.helpOverlay, 0f, 300L)
            delay(300L)

            this@HelpActivity.finish()
        }
    }

    /**
     * Logs the event, then builds an ACTION_SENDTO intent with a bare mailto: URI, which only
     * email apps handle. The recipient comes from help_email. The body template prints "null" for
     * the identifier when the repository has no user.
     */
    fun sendHelpEmail(subject: String) {
        this.analytics.logEvent("sendHelpMessage_event")

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.help_email)))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, "Version: Android - 5.2.33 \nIdentifiant: ${this@HelpActivity.viewModel.getRepository().user?.email}\n\n")
        }

        // The intent is never null here, so safeStartActivity always runs ad-click detection and
        // then starts the activity.
        try {
            safeStartActivity(this@HelpActivity, intent)
        } catch (e: ActivityNotFoundException) {
            // No email app is installed, so there is nothing to open.
        }
    }

}
