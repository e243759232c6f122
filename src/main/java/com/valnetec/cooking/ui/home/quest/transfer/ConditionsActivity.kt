/*
 * Shows a card of conditions text, taken from the launching intent's "conditions" extra, over a
 * dimmed background. onCreate resolves the view model and attaches the overlay configured through
 * ConfettiConfig. It also pushes the card below the top inset and wires the scroll listener, back
 * view and text. onBindingReady then slides the card up while the background fades.
 */
package com.valnetec.cooking.ui.home.quest.transfer

import app.ui.listeners2.AppUtils
import app.recipe.ui.BaseActivity
import app.recipe.ui.RecipeDetailViewModel as BaseViewModel
import app.recipe.ui.CallbackAdapter
import com.valnetec.cooking.R
import kotlinx.coroutines.launch
import com.valnetec.cooking.databinding.ActivityConditionsBinding
import app.billing.ViewModelFactoryProvider
import effects.ConfettiLauncher
import app.util.DispatchHandler as OverlayListener
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import app.home.quest.ActivityConditionsInflater
import viewmodel.ViewModelResolver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class ConditionsActivity : BaseActivity() {

    companion object {
        const val unsetCode = 0
    }

    /**
     * Assigned in onCreate from ConfettiLauncher.attach; being lateinit, reading it before then
     * throws.
     */
    lateinit var overlay: ConfettiView

    override val bindingInflater = ActivityConditionsInflater.INFLATER
    override val binding get() = super.binding as ActivityConditionsBinding

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        with(binding as ActivityConditionsBinding) {
            // Offsetting the card by its own measured height makes the animation to 0 bring it up
            // from just below its resting place; an unmeasured card has height 0 and shows no
            // slide.
            val screenHeight = conditionsContent.measuredHeight.toFloat()
            (conditionsContent as View).translationY = screenHeight
            AppUtils.applyDecelerateDuration(
                (conditionsContent as View).animate().translationY(0f), 300L
            ).withStartAction {
                    // Making the card visible in the start action, rather than earlier, keeps it
                    // from being drawn at its offset before the slide begins.
                    conditionsContent.visibility = View.VISIBLE
                }
                .start()
            AppUtils.fadeView(conditionsBackground, 0.6f, 300L)
        }
    }

    /**
     * Super is not called, so finishing from lifecycleScope replaces the default back handling;
     * nothing runs once the scope is cancelled on destroy.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelResolver.resolve(
            BaseViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.getScope(this)
        ) as BaseViewModel

        // Configuration of the overlay attached to this screen
        val properties = ConfettiConfig()
        properties.primaryColor = -1
        properties.secondaryColor = -1
        properties.sensitivity = 1.0f
        properties.velocityThreshold = 5.0f
        properties.distanceThreshold = 0.25f
        properties.scrimColor = -16777216
        properties.scrimStartAlpha = 0.6f
        properties.scrimEndAlpha = 0.0f
        properties.edge = 3
        properties.listener = OverlayListener(this, 11)

        overlay =  ConfettiLauncher.attach(this@ConditionsActivity, properties)

        with(binding as ActivityConditionsBinding) {
            val cardView = conditionsContent
            val layoutParams =  (cardView.layoutParams) as ConstraintLayout.LayoutParams
            // The dimension is truncated to whole pixels and falls back to 0 without
            // activeInstance or its resources; e.g. 8.5 px plus a 63 px inset gives 71 px.
            val topMargin = activeInstance?.resources?.getDimension(R.dimen.margin_half)?.toInt() ?: 0
            layoutParams.topMargin = topMargin + insets.top

            // Reassigning the params makes the view request a new layout, so the changed margin
            // takes effect.
            cardView.layoutParams = layoutParams

            conditionsContent.clipToOutline = true

            conditionsScroll.setOnScrollChangeListener(CallbackAdapter(this@ConditionsActivity, 28))

            ConfettiLauncher.setClickAction(conditionsBack) { onBackPressed() }
        }

        // Without extras or without a "conditions" string, the text view keeps whatever the layout
        // set.
        intent.extras?.let { bundle ->
            bundle.getString("conditions")?.let { conditions ->
                (binding as ActivityConditionsBinding).conditionsText.text = conditions
            }
        }
    }

}
