/*
 * Shows the welcome screen. It resolves the view model, logs the screen and hands start-button
 * taps to ClickDispatcher with kind 6. onResume enables the button again each time the screen
 * returns to the front, whatever state it was left in.
 */
package com.valnetec.cooking.ui.boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.ActivityStartBinding as StartBinding
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import app.ui.listeners.ClickDispatcher

internal class StartActivity : BaseActivity<StartBinding>() {

    private val stateHolder: (LayoutInflater) -> StartBinding = StartBinding::inflate

    private val binding2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.insets
    }

    internal var started = false

    /**
     * Reports each touch to DetectTouchUtils, then returns the normal dispatch result unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me);

        return super.dispatchTouchEvent(me)
    }

    override fun bindingInflater() = stateHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )

        this.analytics.logScreen("welcome_screen")

        // The health check (ClickDispatcher kind 6) picks boarding or the waiting list.
        this.binding.startButton.setOnClickListener(ClickDispatcher(this, 6))
    }

    /**
     * Runs on first show and on every return, so the start button is clickable again even if it
     * was disabled before the screen was left.
     */
    override fun onResume() {
        super.onResume()

        this.binding.startButton.isEnabled = true
    }

}
