/*
 * Shows the rewards for a recipe in a sheet that slides up over a dimmed backdrop, with the same
 * touch, back-press and slide setup as the details screen. onCreate resolves a RewardViewModel
 * into the shared viewModel field, attaches the reward list through adapterDelegate and observes
 * the model's rewards. Only then are recipeId and rewardId read from the intent extras and
 * loadRewardsFor started with this activity, so no load starts when the intent has no extras.
 */
package com.valnetec.cooking.ui.recipe.details

import app.adapter.FamilyListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.AppUtils as ViewAnimations
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel as BaseViewModel
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.ActivityRecipeRewardBinding as RecipeRewardBinding
import app.feed2.FeedPresenter
import app.feed2.InspirationViewModel2
import app.feed2.ItemClickListener
import kotlinx.coroutines.launch
import app.lanrelia.FunctionObserver
import app.recipe.details.RecipeRewardBindingInflater
import app.recipe.details.RewardExitAnimator
import app.recipe.details.loadRewardsFor
import app.recipe.details.RewardScrollListener
import app.recipe.details.RewardViewModel
import results.DataCallback
import slide.SlideCloseListener as RewardSlideListener
import app.auth.RoundedOutlineProvider
import app.auth.UiActionRunnable
import util.DensityUtils
import effects.ConfettiLauncher
import viewmodel.ViewModelResolver
import app.billing.ViewModelFactoryProvider

class RecipeRewardActivity : BaseActivity<RecipeRewardBinding>(), ItemClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set from "extraRewardId"; null without extras or without that entry.
     */
    var rewardId: String? = null
    /**
     * Holds what ConfettiLauncher.launch returns in onCreate.
     */
    var carousel: com.r0adkll.slidr.model.SlidrInterface? = null
    /**
     * Set from "extraRecipeId" after the reward list is already attached.
     */
    var recipeId: String? = null
    val adapterDelegate = FeedPresenter()
    val uiState = RecipeRewardBindingInflater.INFLATER
    val rewardAdapter = FamilyListAdapter()

    override fun onItemClick(
        view: RecyclerView?,
        adapter: FamilyListAdapter,
        viewModel: InspirationViewModel2,
        context: app.recipe.ui.BaseActivity,
        quest: Quest?,
        enabled: Boolean,
        launcher: ActivityResultLauncher<Intent>?,
        recipeId: String?,
    ) {
        // view!! throws a NullPointerException on a null RecyclerView.
        adapterDelegate.onItemClick(view!!, adapter, viewModel, context, quest, enabled, launcher, recipeId)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch goes to DetectTouchUtils first; the result is that of the normal dispatch.
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun bindingInflater() = uiState

    override fun onBindingReady() {
        // Animation
        binding.recipeRewardContent.translationY = binding.recipeRewardContent.measuredHeight.toFloat()
        ViewAnimations.applyDecelerateDuration(binding.recipeRewardContent.animate().translationY(0f), 300L)
            .withStartAction(com.vungle.ads.internal.a_2(this, 27))
            .start()
        // Backdrop fades to 0.6 alpha, matching the scrim start alpha below.
        ViewAnimations.fadeView(binding.recipeRewardBackdrop, 0.6f, 300L)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called; RewardExitAnimator decides how the screen closes.
        lifecycleScope.launch { RewardExitAnimator(this@RecipeRewardActivity).run() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val koinScope = ViewModelFactoryProvider.scopeOf(this)
        // Resolved before the casts to InspirationViewModel2 and RewardViewModel below.
        viewModel = ViewModelResolver.resolve(
            RewardViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            koinScope,
        ) as BaseViewModel
        BaseActivity.setLightStatusBars(this)

        analytics.logScreen("comment_screen")

        // Corners
        val radius = DensityUtils.dpToPx(32f)
        binding.recipeRewardContent.clipToOutline = true
        binding.recipeRewardContent.outlineProvider = RoundedOutlineProvider(radius, 19)

        // Scrim alpha goes from 0.6 to 0 while the sheet is dragged.
        val confettiConfig = confetti.ConfettiConfig()
        confettiConfig.primaryColor = -1
        confettiConfig.secondaryColor = -1
        confettiConfig.sensitivity = 1f
        confettiConfig.velocityThreshold = 5f
        confettiConfig.distanceThreshold = 0.25f
        confettiConfig.scrimColor = -16777216
        confettiConfig.scrimStartAlpha = 0.6f
        confettiConfig.scrimEndAlpha = 0f
        confettiConfig.edge = 3
        confettiConfig.listener = RewardSlideListener(this, 7)
        carousel = ConfettiLauncher.launch(this, confettiConfig)

        // Start value for the backdrop fade in onBindingReady.
        binding.recipeRewardBackdrop.alpha = 0f
        binding.recipeRewardContentParent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Top margin comes from padding_100 when activeInstance is not null, and is 0
            // otherwise.
            topMargin = activeInstance?.resources?.getDimension(R.dimen.padding_100)?.toInt() ?: 0
        }

        // List scroll behaviour
        binding.recipeRewardList.addOnScrollListener(RewardScrollListener(this))

        ConfettiLauncher.setRunnableListener(binding.recipeRewardBack, UiActionRunnable(this, 15))

        // Rewards
        onItemClick(
            binding.recipeRewardList,
            rewardAdapter,
            viewModel as InspirationViewModel2,
            this,
            null, false, null, null,
        )
        (viewModel as RewardViewModel).rewards.observe(this, FunctionObserver(2, DataCallback(this, 23)))

        intent?.extras?.let { extras ->
            recipeId = extras.getString("extraRecipeId")
            rewardId = extras.getString("extraRewardId")
            // Runs only inside the extras block, after recipeId and rewardId are set.
            launch { loadRewardsFor(this@RecipeRewardActivity) }
        }
    }
}
