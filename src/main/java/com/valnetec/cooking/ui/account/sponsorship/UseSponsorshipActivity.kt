/*
 * Shows the screen for redeeming a sponsorship code, with the same slide-in panel and fading mask
 * as the reward screen. UseSponsorshipViewModel loads the total and score into dataState, and the
 * button runs submitCode. requestResult is delivered through a LambdaObserver wrapping a
 * LambdaDispatcher bound to this activity. countDownTimer is cancelled on every data update and in
 * onDestroy.
 */
package com.valnetec.cooking.ui.account.sponsorship

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import animations.fadeTo
import animations.withDuration
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.valnetec.cooking.databinding.SponsorshipBinding
import effects.ConfettiLauncher
import kotlinx.coroutines.launch
import app.auth.RoundedOutlineProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import sponsorship.UseSponsorshipViewModel
import app.util2.dpToPx
import app.account.LambdaObserver
import dispatch.LambdaDispatcher

class UseSponsorshipActivity : BaseActivity<SponsorshipBinding, UseSponsorshipViewModel>() {
    override val bindingInflater: (LayoutInflater) -> SponsorshipBinding =
        SponsorshipBinding::inflate

    /**
     * Public and nullable, so it can be set from elsewhere; each cancel here uses ?. and does
     * nothing while it is null.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        // The panel slides in from one measured height below over 300 ms, while the mask fades
        // from 0 to 0.6.
        binding.useSponsorContent.translationY = binding.useSponsorContent.measuredHeight.toFloat()
        binding.useSponsorContent.animate()
            .translationY(0f)
            .withDuration(300L)
            .withStartAction {
                binding.useSponsorContent.visibility = View.VISIBLE
            }
            .start()
        binding.useSponsorMask.fadeTo(0.6f, 300L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel<UseSponsorshipViewModel>()
        // A WeakReference lets the view model reach the screen without keeping the activity
        // reachable after it is destroyed.
        viewModel.screen = java.lang.ref.WeakReference(this)
        setLightStatusBars(this)

        val cornerRadius = dpToPx(32f)
        binding.useSponsorContent.clipToOutline = true
        binding.useSponsorContent.outlineProvider = RoundedOutlineProvider(cornerRadius, 3)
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
            listener = { Toast.makeText(this@UseSponsorshipActivity, "解析到二维码", Toast.LENGTH_SHORT).show() }
        }

        // The returned swipe interface is not kept here, unlike the other sliding screens.
        ConfettiLauncher.attach(this, config)
        binding.useSponsorMask.alpha = 0f
        binding.useSponsorContentParent.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin is the title_margin_top dimension, or 0 when activeInstance is
                // null, plus insets.top.
                topMargin = (activeInstance?.resources?.getDimension(R.dimen.title_margin_top)?.toInt() ?: 0) +
                    insets.top
            }
        }
        binding.useSponsorBack.setSafeClickListener { onBackPressed() }
        binding.useSponsorBtn.setSafeClickListener { viewModel.submitCode() }

        launch { viewModel.loadData() }
        // What 0 and 8 select is defined inside LambdaObserver and LambdaDispatcher; this line
        // ties their delivery to this activity's lifecycle.
        viewModel.requestResult.observe(this, LambdaObserver(0, LambdaDispatcher(this, 8)))
        // Each new data value first cancels any running countdown, then shows the figures, e.g.
        // "45.0€" and "10/90".
        viewModel.dataState.observe(this) { result ->
            countDownTimer?.cancel()
            binding.useSponsorTotalPrice.text = "${result.totalPrice}€"
            binding.useSponsorScore.text = "${result.scoreConsumed}/${result.scoreRemaining}"
        }
    }

    override fun onBackPressed() {
        // super is not called, so handleBack(), here with no argument, decides what back does.
        lifecycleScope.launch {
            viewModel.handleBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled after super.onDestroy, so no further tick reaches the destroyed views.
        countDownTimer?.cancel()
    }
}
