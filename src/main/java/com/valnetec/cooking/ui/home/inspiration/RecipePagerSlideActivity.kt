/*
 * Hosts either a SearchFragment or a RecipePagerFragment in a rounded panel that slides up over a
 * dimming background and slides back down on back press. onCreate resolves the view model, styles
 * the panel, configures confetti and, on first creation, adds one fragment chosen by the
 * extraSearch flag, copying the quest, playlist and widget type extras into its arguments.
 * onBindingReady runs the entry animation. onBackPressed starts hide once, which steps the panel
 * downward and lightens the background before finishing the activity.
 */
package com.valnetec.cooking.ui.home.inspiration

import com.facebook.internal.s_2 as ActionRunnable
import animations.applyDecelerateDuration
import animations.fadeView
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding
import bridge.DispatchHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import effects.ConfettiLauncher.launchConfetti
import app.auth.RoundedOutlineProvider
import records.BaseRecord
import viewmodel.ViewModelResolver.resolve as resolveViewModel
import app.valbetro.DispatchRunnable
import app.billing.ViewModelFactoryProvider.scopeOf as componentScope
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.util2.dpToPx

class RecipePagerSlideActivity :
    BaseActivity<ActivityRecipePagerSlideBinding, RecipeDetailViewModel>() {

    /**
     * Set by the first back press and never cleared, because hide always ends in finish.
     */
    private var hiding = false

    /**
     * Each touch event is passed to DetectTouchUtils before normal dispatch, and its return value
     * is ignored.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun bindingInflater(): (android.view.LayoutInflater) -> ActivityRecipePagerSlideBinding = ActivityRecipePagerSlideBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = resolveViewModel(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            componentScope(this)
        ) as RecipeDetailViewModel

        // Clipping to a RoundedOutlineProvider with a 32 dp radius, converted to pixels, rounds
        // the panel's corners.
        binding.recipePagerContent.clipToOutline = true

        val cornerRadius = 32f.dpToPx()
        binding.recipePagerContent.outlineProvider = RoundedOutlineProvider(cornerRadius, 4)

        // The confetti scrim fades from black at 0.6 alpha to 0, matching the 0.6 level the
        // background reaches in onBindingReady.
        val config = ConfettiConfig()
        config.primaryColor = -1
        config.secondaryColor = -1
        config.sensitivity = 1.0f
        config.velocityThreshold = 5.0f
        config.distanceThreshold = 0.25f
        config.scrimColor = Color.BLACK
        config.scrimStartAlpha = 0.6f
        config.scrimEndAlpha = 0.0f
        config.edge = 3
        config.listener = DispatchHandler(this, 5)
        launchConfetti(this, config)

        // Starts transparent; onBindingReady fades it to 0.6 over 300 ms.
        binding.background.alpha = 0f

        EcoIngredientAdapterFactory(
            EcoIngredientList(),
            EcoIngredientList().apply {
                add(
                    BaseRecord.create(251, false, true),
                    2
                )
            },
            0,
            ArrayList<Any>()
        ).attachTo(binding.recipePagerContent)

        // Only on first creation, since the fragment manager restores an already added fragment
        // after recreation; with no extras nothing is added.
        if (savedInstanceState == null) intent?.extras?.let {
            if (it.getBoolean("extraSearch", false)) {
                supportFragmentManager.beginTransaction().apply {
                    val createFragment = SearchFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("recipeMode", false)
                        }
                    }
                    add(R.id.nav_host_fragment, createFragment)
                    commit()
                }
            } else {
                supportFragmentManager.beginTransaction().apply {
                    val createFragment = RecipePagerFragment().apply {
                        arguments = Bundle().apply {
                            // Extras are renamed to the argument keys RecipePagerFragment reads
                            // through navArgs.
                            putParcelable("quest", it.getParcelable("extraQuest"))
                            putParcelable("playlist", it.getParcelable("extraPlaylist"))
                            putParcelable("widgetType", it.getParcelable("extraWidgetType"))
                            putBoolean("extraHideReward", it.getBoolean("extraHideReward", false))
                        }
                    }
                    add(R.id.nav_host_fragment, createFragment)
                    commit()
                }
            }
        }
    }


    override fun onBindingReady() {
        // The panel starts pushed down by its own measured height and decelerates to zero offset
        // over 300 ms.
        val height = binding.recipePagerContent.measuredHeight.toFloat()
        binding.recipePagerContent.translationY = height
        binding.recipePagerContent.animate()
            .translationY(0f)
            .applyDecelerateDuration(300L)
            .withStartAction(DispatchRunnable(this, 6))
            .withEndAction(ActionRunnable(24))
            .start()
        binding.background.fadeView(0.6f, 300L)
    }

    override fun onBackPressed() {
        if (hiding) return
        hiding = true
        // Runs in lifecycleScope, so the hide loop stops if the activity is destroyed first.
        lifecycleScope.launch {
            hide()
        }
    }

    /**
     * The loop runs once more after i reaches 280, so it takes 20 steps with i = 0, 15, …, 285.
     * The panel moves 300 + 0.05 × 2850 = 442.5 px further down, the background alpha ends at 0.6
     * − 285 × 0.0003 = 0.5145, and with 10 ms delays it lasts about 200 ms before finish.
     */
    internal suspend fun hide() {
        var i = 0
        var dropView = false
        var offsetDown = binding.recipePagerContent.translationY
        while (!dropView) {
            if (i >= 280) {
                dropView = true
            }
            offsetDown += 15 + i * 0.05f
            binding.recipePagerContent.translationY = offsetDown
            binding.background.alpha = 0.6f - (i * 0.0003f)
            delay(10)
            i += 15
        }

        finish()

    }
}
