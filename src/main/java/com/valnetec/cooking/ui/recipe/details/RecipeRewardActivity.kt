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
import animation.ViewAnimations
import com.valnetec.cooking.ui.base.BaseActivity
import base.BaseViewModel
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
import app.recipe.details.RewardLoadCoroutine
import app.recipe.details.RewardScrollListener
import app.recipe.details.RewardViewModel
import results.DataCallback
import slide.RewardSlideListener
import app.auth.RoundedOutlineProvider
import app.auth.UiActionRunnable
import util.DensityUtils
import effects.ConfettiLauncher
import viewmodel.ViewModelResolver
import app.billing.ViewModelFactoryProvider

/**
 * Reward sheet for a recipe, with the same slide-up content and dimmed backdrop as the details
 * screen.
 */
class RecipeRewardActivity : BaseActivity<RecipeRewardBinding>(), ItemClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    var rewardId: String? = null
    var carousel: com.r0adkll.slidr.model.SlidrInterface? = null
    var recipeId: String? = null
    val adapterDelegate = FeedPresenter()
    val uiState = RecipeRewardBindingInflater.INFLATER
    val rewardAdapter = FamilyListAdapter()

    override fun onItemClick(
        view: RecyclerView?,
        adapter: FamilyListAdapter,
        viewModel: InspirationViewModel2,
        context: BaseActivity<*>,
        quest: Quest?,
        enabled: Boolean,
        launcher: ActivityResultLauncher<Intent>?,
        recipeId: String?,
    ) {
        adapterDelegate.onItemClick(view, adapter, viewModel, context, quest, enabled, launcher, recipeId)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun bindingInflater() = uiState

    override fun onBindingReady() {
        // Animation
        binding.recipeRewardContent.translationY = binding.recipeRewardContent.measuredHeight.toFloat()
        // Unlike the details screen, there is no end action here, only a start action.
        ViewAnimations.applyDecelerateDuration(binding.recipeRewardContent.animate().translationY(0f), 300L)
            .withStartAction(com.vungle.ads.internal.a_2(this, 27))
            .start()
        ViewAnimations.fadeView(binding.recipeRewardBackdrop, 0.6f, 300L)
    }

    /**
     * Back runs RewardExitAnimator in lifecycleScope instead of super, so it is cancelled with the
     * activity.
     */
    override fun onBackPressed() {
        lifecycleScope.launch(block = RewardExitAnimator(this, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val koinScope = ViewModelFactoryProvider.scopeOf(this)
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

        val confettiConfig = W8.a_2()
        confettiConfig.a = -1
        confettiConfig.b = -1
        confettiConfig.c = 1f
        confettiConfig.g = 5f
        confettiConfig.h = 0.25f
        confettiConfig.d = -16777216
        confettiConfig.e = 0.6f
        confettiConfig.f = 0f
        confettiConfig.i = 3
        confettiConfig.j = RewardSlideListener(this, 7)
        carousel = ConfettiLauncher.launch(this, confettiConfig)

        // Transparent until onBindingReady fades it to 0.6.
        binding.recipeRewardBackdrop.alpha = 0f
        binding.recipeRewardContentParent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Falls back to a 0 top margin when activeInstance or its resources are null.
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
        )
        (viewModel as RewardViewModel).rewards.observe(this, FunctionObserver(2, DataCallback(this, 23)))

        // Without extras no rewards load. Missing keys leave recipeId and rewardId null, since
        // getString has no default here.
        intent?.extras?.let { extras ->
            recipeId = extras.getString("extraRecipeId")
            rewardId = extras.getString("extraRewardId")
            launch(block = RewardLoadCoroutine(this, null))
        }
    }
}
