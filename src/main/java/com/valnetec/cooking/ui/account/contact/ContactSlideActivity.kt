/*
 * Shows a sliding panel that runs the phone-number check and then the contact list. onCreate gets
 * the PhoneViewModel, rounds and positions the panel, attaches swipe handling through
 * ConfettiLauncher and launches checkPhoneCoroutine. onBindingReady then slides the panel up and
 * fades in the dim background.
 */
package com.valnetec.cooking.ui.account.contact

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import animations.fadeTo
import animations.withDuration
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import app.account.phone.PhoneViewModel
import app.account.phone.ContactFragment
import app.account.phone.checkPhoneCoroutine
import app.recipe.ui.ActionResult
import com.r0adkll.slidr.model.SlidrListenerAdapter
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding
import effects.ConfettiLauncher
import kotlinx.coroutines.launch
import app.auth.RoundedOutlineProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util2.dpToPx

class ContactSlideActivity : BaseActivity<ActivityRecipePagerSlideBinding, PhoneViewModel>() {
    override val bindingInflater: (LayoutInflater) -> ActivityRecipePagerSlideBinding =
        ActivityRecipePagerSlideBinding::inflate

    /**
     * Holds the SlidrInterface returned by ConfettiLauncher.attach; null until onCreate runs.
     */
    var slider: ConfettiView? = null

    /**
     * Every touch is first handed to DetectTouchUtils.activityOnTouch; its result is ignored, so
     * it never consumes events.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        // The panel starts shifted down by its own measured height, e.g. 900 px, and animates to 0
        // over 300 ms. It becomes visible only when the animation starts, so it is never seen at
        // its final spot first.
        binding.recipePagerContent.translationY = binding.recipePagerContent.measuredHeight.toFloat()
        binding.recipePagerContent.animate()
            .translationY(0f)
            .withDuration(300L)
            .withStartAction {
                binding.recipePagerContent.visibility = View.VISIBLE
            }
            .withEndAction {}
            .start()

        // Fades from the 0 alpha set in onCreate up to 0.6, the same value the slide config uses
        // for scrimStartAlpha.
        binding.background.fadeTo(0.6f, 300L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel<PhoneViewModel>()
        // clipToOutline must be on for the 32 dp rounded outline to clip the panel's children.
        binding.recipePagerContent.clipToOutline = true
        val cornerRadius = dpToPx(32f)
        binding.recipePagerContent.outlineProvider = RoundedOutlineProvider(cornerRadius, 1)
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
            listener = object : SlidrListenerAdapter() {
                override fun onSlideClosed(): Boolean {
                    Toast.makeText(this@ContactSlideActivity, "解析到二维码", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        slider = ConfettiLauncher.attach(this, config)
        binding.background.alpha = 0f
        binding.recipePagerContent.run {
            // If dpToPx(8) gives 16 px and prefs.top is 48, the top margin becomes 64 px.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = dpToPx(8).toInt() + prefs.top
            }
        }

        // Launched last, after the views and the swipe handling are set up; launch is called on
        // the activity itself.
        launch { checkPhoneCoroutine(this@ContactSlideActivity) }
    }

    /** After the phone step: a saved number opens the contact list, a refusal shows its message. */
    fun handleResult(result: ActionResult) {
        if (result.success) {
            // The contact list replaces the container without a back stack entry.
            supportFragmentManager.beginTransaction().replace(R.id.recipePagerContainer, ContactFragment()).commit()
        } else {
            result.message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
    }
}
