/*
 * Shows opinions in a vertical list inside a content panel that slides up over a dimming scrim and
 * can be swiped away. onCreate rounds the panel, attaches a swipe-to-close config, pushes the
 * panel below the top bar and status inset, and wires the list with a slider and a paging scroll
 * listener. Any OpinionResponse passed in the intent is fed into the list at once. onBindingReady
 * then plays the entry animation. Back press and the back button both launch closeOpinionList in
 * the lifecycle scope instead of finishing directly.
 */
package com.valnetec.cooking.ui.recipe.opinion

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import com.valnetec.cooking.databinding.ActivityOpinionListBinding
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.OpinionResponse
import com.facebook.internal.s_2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import kotlinx.coroutines.launch
import app.recipe.details.RecipeOpinionViewModel
import effects.ConfettiLauncher
import app.flow2.GlobalLayoutHandler
import slide.SlideCloseListener as Dispatcher
import app.adapter.FamilyListAdapter
import app.recipe.opinion.closeOpinionList
import app.recipe.opinion.OpinionListBindingInflater
import app.recipe.opinion.OpinionPagingScrollListener
import app.recipe.opinion.OpinionSliderScrollListener
import app.billing.ViewModelFactoryProvider
import app.util2.setVisible
import app.auth.RoundedOutlineProvider
import app.util2.dpToPx
import viewmodel.ViewModelResolver

class OpinionListActivity: BaseActivity<ActivityOpinionListBinding, RecipeOpinionViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val bindingInflater: (LayoutInflater) -> ActivityOpinionListBinding = OpinionListBindingInflater

    /**
     * Null until onCreate stores what ConfettiLauncher.attach returns.
     */
    var confettiView: ConfettiView? = null

    /**
     * Remains null when the intent carries no "extraRecipeOpinion" parcelable.
     */
    var opinionResponse: OpinionResponse? = null

    val adapter = FamilyListAdapter()

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        // The panel starts shifted down by its own measured height and slides to 0 in 300 ms. If
        // it has not been measured yet, the offset is 0 and no slide is seen.
        binding.opinionListContent.translationY = binding.opinionListContent.measuredHeight.toFloat()
        AppUtils.applyDecelerateDuration(binding.opinionListContent.animate().translationY(0F), 300L)
            .withStartAction { binding.opinionListContent.setVisible() }
            .withEndAction(s_2(13))
            .start()
        // Fades the scrim to 0.6 over the same 300 ms; this matches the scrimStartAlpha in the
        // swipe config, so a drag starts from the same dim level.
        AppUtils.fadeView(binding.opinionListScrim, 0.6F, 300L)
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling never runs; closing is left to
        // closeOpinionList.
        lifecycleScope.launch { closeOpinionList(this@OpinionListActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelResolver.resolve(RecipeOpinionViewModel::class, viewModelStore, defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this))

        setLightStatusBars(this)

        // Clipping to the outline lets RoundedOutlineProvider round the panel, with a 32 dp radius
        // turned into pixels.
        binding.opinionListContent.clipToOutline = true

        val maxRadius: Float = dpToPx(32.0f)
        binding.opinionListContent.outlineProvider = RoundedOutlineProvider(maxRadius, 21)

        val config = ConfettiConfig().apply {
            primaryColor = -1
            secondaryColor = -1
            sensitivity = 1.0f
            velocityThreshold = 5f
            distanceThreshold = 0.25f
            scrimColor = Color.BLACK
            // While the panel is dragged away the scrim goes from 0.6 alpha down to 0.
            scrimStartAlpha = 0.6f
            scrimEndAlpha = 0.0f
            edge = 3
            listener = Dispatcher(this@OpinionListActivity, 11)
        }

        confettiView = ConfettiLauncher.attach(this, config)

        binding.opinionListScrim.alpha = 0F

        (binding.opinionListContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The top margin is the top bar height plus the top inset, for example 56 px + 24 px =
            // 80 px. If activeInstance is null, only the inset is used. The params are set back on
            // the view so the new margin is applied.
            topMargin = (activeInstance?.resources?.getDimension(R.dimen.detail_top_bar_height)?.toInt()
                ?: 0) + prefs.topInset
        }.also {
            binding.opinionListContent.layoutParams = it
        }


        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.opinionListRecycler.layoutManager = manager
        binding.opinionListRecycler.adapter = adapter

        // Two scroll listeners are attached: this one is added now, and the paging one after the
        // padding has been adjusted.
        binding.opinionListRecycler.addOnScrollListener(OpinionSliderScrollListener(this))

        // getParcelable returns null for a missing key, so opinionResponse then keeps its null
        // value.
        intent?.extras?.also { bundle ->
            bundle.getParcelable<OpinionResponse>("extraRecipeOpinion")?.also { opinionResponse = it }
        }
        // The page handed on by the recipe screen is the list's first rows.
        opinionResponse?.also { results.DataCallback(this, 21)(app.recipe.ui.ContactsUiState(it)) }

        // Uses the same close path as onBackPressed.
        binding.opinionListBack.setSafeClickListener { lifecycleScope.launch { closeOpinionList(this@OpinionListActivity) } }

        binding.opinionListBack.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(binding.opinionListBack, this))

        // Adds the bottom inset to the existing bottom padding (16 px + 48 px = 64 px), so the
        // last rows can scroll clear of it.
        binding.opinionListRecycler.setPadding(binding.opinionListRecycler.paddingLeft, binding.opinionListRecycler.paddingTop,
            binding.opinionListRecycler.paddingRight, binding.opinionListRecycler.paddingBottom + prefs.bottomInset)

        binding.opinionListRecycler.addOnScrollListener(OpinionPagingScrollListener(this))
    }


}
