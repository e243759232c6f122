package com.valnetec.cooking.ui.boarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.ActivityStartBinding as StartBinding
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver

internal class StartActivity : BaseActivity<StartBinding>() {

    private val stateHolder: (LayoutInflater) -> StartBinding = StartBinding::inflate

    /**
     * Computed once on first access under a lock; later reads return the same value.
     */
    private val binding2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.insets
    }

    internal var started = false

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

        this.binding.startButton.setOnClickListener {
            val intent = Intent(this@StartActivity, WaitingListActivity::class.java)

            // Starts WaitingListActivity in a fresh task and clears the existing one. With
            // finish() below, back cannot return to this welcome screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            this@StartActivity.startActivity(intent)

            this@StartActivity.finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-enabled on every resume, so the button is usable whenever the screen comes back to
        // the foreground.
        this.binding.startButton.isEnabled = true
    }

}
