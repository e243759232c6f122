/*
 * Shows the intro fragment inside a panel that slides in over a dimmed background. onCreate
 * resolves the view model, rounds the panel's corners and configures the swipe gesture through
 * ConfettiConfig and ConfettiLauncher. It also hides the background, offsets the panel by the top
 * inset and adds the fragment on a fresh start. onBindingReady slides the panel up and fades the
 * background to the alpha at which the gesture's scrim begins.
 */
package com.valnetec.cooking.ui.recipe.eco

import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding
import effects.ConfettiLauncher
import app.auth.RoundedOutlineProvider
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import slide.SlideCloseListener as Dispatcher
import confetti.ConfettiConfig
import app.util2.setVisible
import recipe.ecofriendly.RecipePagerSlideInflater
import app.util2.dpToPx
import app.ui.listeners2.AppUtils

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.internal.s_2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class EcoFriendlySlideActivity : BaseActivity<ActivityRecipePagerSlideBinding, RecipeDetailViewModel>() {
    /**
     * Each touch event is first passed to DetectTouchUtils.activityOnTouch and then dispatched
     * normally. The result from super decides whether the event counts as consumed.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Being a getter, this reads pagerState at call time and returns the RecipePagerSlideInflater
     * it holds.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityRecipePagerSlideBinding get() {
        return pagerState
    }

    val pagerState = RecipePagerSlideInflater

    companion object {
        const val startPage = 0
    }

    // Slides the content up from below while fading in the overlay
    override fun onBindingReady() {
        // The panel starts one measured height below its resting place and animates back to 0 over
        // 300 ms, becoming visible only when the animation starts. For example, a 900 px tall
        // panel begins 900 px down. If the view has not been measured yet, measuredHeight is 0 and
        // nothing visibly slides.
        binding.recipePagerContent.translationY = binding.recipePagerContent.measuredHeight.toFloat()
        AppUtils.applyDecelerateDuration(binding.recipePagerContent.animate().translationY(0f), 300L)
            .withStartAction { binding.recipePagerContent.setVisible() }
            .withEndAction(s_2(12))
            .start()
        // Fades the background to 0.6 over the same 300 ms, the same value as the scrim start
        // alpha in onCreate's config.
        AppUtils.fadeView(binding.background, 0.6f, 300L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )
        // Clipping to the outline lets the rounded outline from RoundedOutlineProvider cut the
        // content's corners.
        binding.recipePagerContent.clipToOutline = true
        val cornerRadius = dpToPx(32f)
        binding.recipePagerContent.outlineProvider =
            RoundedOutlineProvider(cornerRadius, 20)

        // The scrim runs from 0.6 down to 0 alpha, starting where onBindingReady leaves the
        // background. Dispatcher index 9 is the listener the launcher calls back.
        val config = ConfettiConfig().apply {
            primaryColor = -1
            secondaryColor = -1
            sensitivity = 1f
            velocityThreshold = 5f
            distanceThreshold = 0.25f
            scrimColor = Color.BLACK
            scrimStartAlpha = 0.6f
            scrimEndAlpha = 0f
            edge = 3
            listener = Dispatcher(this@EcoFriendlySlideActivity, 9)
        }
        ConfettiLauncher.launch(this, config)

        // The background starts fully transparent, so the fade in onBindingReady rises from 0.
        binding.background.alpha = 0f

        val content = binding.recipePagerContent
        val params = content.layoutParams as ConstraintLayout.LayoutParams
        // Places the panel below the top inset plus an 8 dp gap. layoutParams is assigned back so
        // the new margin is applied.
        params.topMargin = dpToPx(8f).toInt() + prefs.topInset
        content.layoutParams = params

        val fragment = EcoFriendlyIntroFragment()
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding another would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            2131363439,
            fragment
        ).commit()
    }
}
