/*
 * Shows a rating panel that slides up over a dim layer and loads a form in webView for the recipe
 * slug passed in the intent. onCreate resolves the view model and keeps the handle returned by
 * ConfettiLauncher.launchConfetti. It then wires the close button, the top margin and a scroll
 * listener, builds the URL and loads it in a coroutine. onBindingReady runs the entrance
 * animations. Back press runs closeRate in lifecycleScope instead of the default back handling.
 */
package com.valnetec.cooking.ui.recipe.details

import animations.applyDecelerateDuration
import effects.ConfettiLauncher
import com.valnetec.cooking.databinding.ActivityRateBinding as RateBinding
import app.auth.UiActionRunnable
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.R
import com.facebook.internal.s_2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.vungle.ads.internal.a_2
import kotlinx.coroutines.launch
import app.lanrelia.RateDismissListener
import app.recipe.details.RateBindingInflater
import app.recipe.details.closeRate
import app.recipe.details.appendUserEmail
import app.recipe.details.launchRateWebView
import kotlin.jvm.internal.Ref
import app.recipe.details.RateScrollListener

class RateActivity : BaseActivity<RateBinding>() {
    /**
     * Holds the value returned by launchConfetti in onCreate, and is null before that.
     */
    var ratingDialog: ConfettiView? = null
    override val bindingInflater: (LayoutInflater) -> RateBinding = RateBindingInflater

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        binding.apply {
            val height = rateContent.measuredHeight.toFloat()
            rateContent.translationY = height
            rateContent.animate()
                .translationY(0f)
                .applyDecelerateDuration(300)
                .withStartAction(a_2(this@RateActivity, 25))
                .start()
            // The dim layer fades to alpha 0.6 over the same 300 ms as the slide, and both start
            // together, so they finish together.
            rateDim.animate()
                .alpha(0.6f)
                .setDuration(300L)
                .withEndAction(s_2(10))
                .start()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called. closeRate runs in lifecycleScope and is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            closeRate(this@RateActivity)
        }
    }

    companion object{
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )
        setLightStatusBars(this)
        val config = ConfettiConfig().apply {
            primaryColor = -1
            secondaryColor = -1
            sensitivity = 1f
            velocityThreshold = 5f
            distanceThreshold = 0.25f
            scrimColor = -16777216
            scrimStartAlpha = 0.6f
            scrimEndAlpha = 0f
            edge = 3
            listener = RateDismissListener(this@RateActivity)
        }
        ratingDialog = ConfettiLauncher.launchConfetti(this, config)
        binding.apply {
            //close event
            ConfettiLauncher.setOnClick(rateBack, UiActionRunnable(this@RateActivity, 14))


            rateContent.layoutParams =
                (rateContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The margin is the resource dimension, or 0 when activeInstance or its
                    // resources are null, plus prefs.topInset. A 24 px dimension and a 30 px inset
                    // give 54 px.
                    topMargin = (activeInstance?.resources?.getDimension(R.dimen.add_recipe_intro_card_margin_top)?.toInt() ?: DEFAULT_VALUE) + prefs.topInset
                }
            webView.viewTreeObserver.addOnScrollChangedListener(RateScrollListener(this@RateActivity))
        }

        // Without extras, no URL is built and webView loads nothing from here. A missing "slug"
        // yields the literal query "?recipename=null" through string templating.
        intent.extras?.also { bundle ->
            val recipeSLug = bundle.getString("slug")
            // An ObjectRef holder lets appendUserEmail change the string, which launchRateWebView
            // then reads from the same object.
            val url = Ref.ObjectRef<String>()
            url.element = "?recipename=${recipeSLug}"

            // The e-mail is appended before the form loads, so the loaded URL carries it.
            launch {
                appendUserEmail(url)
                launchRateWebView(url)
            }
        }
    }
}
