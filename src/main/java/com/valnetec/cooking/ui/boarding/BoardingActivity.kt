/*
 * Runs the onboarding pager screen: it resolves the view model, logs the screen, applies inset
 * specs to the ready button and the pager, then sets up the ViewPager2 with its page margin,
 * adapter and tab indicator. The adapter is set before the TabLayoutMediator is attached, because
 * attach throws if the pager has no adapter yet. The ready button opens NotificationActivity and
 * leaves this screen on the back stack.
 */
package com.valnetec.cooking.ui.boarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.MarginPageTransformer
import com.valnetec.cooking.ui.base.BaseActivity
import app.recipe.ui.RecipeDetailViewModel
import ui.boarding.BoardingStepAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.valnetec.cooking.databinding.ActivityBoardingBinding as BoardingBinding
import app.billing.ViewModelFactoryProvider
import app.util2.dpToPx
import ingredients.EcoIngredientAdapterFactory as InsetApplier
import ingredients.EcoIngredientList as InsetSpec
import viewmodel.ViewModelResolver
import records.BaseRecord as InsetTypes

internal class BoardingActivity : BaseActivity<BoardingBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val pageState: (LayoutInflater) -> BoardingBinding = BoardingBinding::inflate

    var resumed = false;

    override fun bindingInflater() = pageState

    /**
     * Every touch event goes to DetectTouchUtils first. The result always comes from super, so
     * that call never consumes or changes dispatch.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me);
        return super.dispatchTouchEvent(me)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModelResolver.resolve(
            RecipeDetailViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )

        this.analytics.logScreen("tuto_screen")

        // The ready button's InsetApplier gets an entry only in its second InsetSpec list; the
        // first list and the view list stay empty.
        val readyDefault = InsetSpec()
        val readyBottom = InsetSpec()
        val readyViews = ArrayList<View>()
        readyBottom.add(InsetTypes.create(253, true, false), 8)
        InsetApplier(readyDefault, readyBottom, 0, readyViews).applyTo(this.binding.boardingReady)

        val contentDefault = InsetSpec()
        val contentTop = InsetSpec()
        val contentViews = ArrayList<View>()
        contentTop.add(InsetTypes.create(251, false, true), 2)
        InsetApplier(contentDefault, contentTop, 0, contentViews).applyTo(this.binding.boardingContent)

        // Keeps two pages on each side of the current one created, so swiping to a neighbour does
        // not rebuild it.
        this.binding.boardingContent.offscreenPageLimit = 2

        // 24.dpToPx() is truncated to whole pixels for the gap between pages; at a density of 2.5
        // that gives 60.
        this.binding.boardingContent.setPageTransformer(MarginPageTransformer(24.dpToPx().toInt()))

        this.binding.boardingContent.adapter = BoardingStepAdapter(this)

        // The tab lambda does nothing, so each tab has no text or icon and serves only as a
        // position marker.
        TabLayoutMediator(
            this.binding.boardingContentIndicator,
            this.binding.boardingContent
        ) { _, _ -> }.attach()

        this.binding.boardingReady.setOnClickListener {
            this.startActivity(Intent(this, NotificationActivity::class.java))
        }
    }
}
