/*
 * Shows a rules card with a message field and takes an optional "extraReward" Reward plus a "from"
 * extra. That extra picks the title, the button text and the RulesClickListener code the button
 * gets. onCreate resolves the ComplaintViewModel and builds an EcoIngredientAdapterFactory
 * attached to the button and the list. It then rounds and clips the card, attaches the overlay and
 * offsets the card's parent below the top inset. Finally it wires listeners and observes the view
 * model's rules. onBindingReady slides the card up and hands the background, which onCreate made
 * transparent, to fadeView.
 */
package com.valnetec.cooking.ui.home.review

import app.ui.listeners2.AppUtils
import app.recipe.ui.BaseActivity
import base.BaseViewModel
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Reward
import kotlinx.coroutines.launch
import com.valnetec.cooking.databinding.RulesBinding
import app.billing.ViewModelFactoryProvider
import dispatch.LambdaDispatcher
import effects.ConfettiLauncher
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.util.DispatchHandler as OverlayListener
import app.account.LambdaObserver
import records.BaseRecord
import app.callbacks.ActivityRulesBindingInflater
import app.callbacks.ComplaintViewModel
import app.callbacks.MultiCallbackHandler
import app.callbacks.RulesClickListener
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import app.util2.dpToPx
import app.util2.setVisible
import viewmodel.ViewModelResolver
import app.auth.RoundedOutlineProvider
import watchers.MessageWatcher
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import java.util.ArrayList

class RulesActivity : BaseActivity() {

    companion object {
        const val unsetCode = 0
    }

    var overlay: ConfettiView? = null
    /**
     * Read from the "extraReward" extra; stays null when the activity starts without extras.
     */
    var reward: Reward? = null
    /** The scroll hint the merged scroll-state callback drives (none is set here). */
    var scrollHint: Any? = null

    /**
     * No binding override here, so each use casts binding to RulesBinding.
     */
    override val bindingInflater = ActivityRulesBindingInflater

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onBindingReady() {
        with(binding as RulesBinding) {
            // The card starts one measured height lower and slides to 0 over 300 ms; an unmeasured
            // card gets no visible slide.
            val screenHeight = rulesContent.measuredHeight.toFloat()
            (rulesContent as View).translationY = screenHeight
            AppUtils.applyDecelerateDuration(
                (rulesContent as View).animate().translationY(0f),
                300L
            ).withStartAction {
                    rulesContent.visibility = View.VISIBLE
                }
                .start()
            AppUtils.fadeView(rulesBackground, 0.6f, 300L)
        }
    }

    override fun onBackPressed() {
        lifecycleScope.launch {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelResolver.resolve(
            ComplaintViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.getScope(this)
        ) as BaseViewModel

        BaseActivity.setLightStatusBars(this)

        val slotAdapter = EcoIngredientList()
        val ecoIngredientAdapter = EcoIngredientList()

        val viewHolders = ArrayList<BaseRecord>()
        // One record is registered in the second list before the factory is built, and viewHolders
        // is passed in empty.
        ecoIngredientAdapter.put(BaseRecord.create(253, true, false), 8)

        val ecoIngredientsAdapter = EcoIngredientAdapterFactory(
            slotAdapter,
            ecoIngredientAdapter,
            0,
            viewHolders
        ).apply {
            // The same factory instance is attached to both rulesBtn and rulesList.
            attach((binding as RulesBinding).rulesBtn)
            attach((binding as RulesBinding).rulesList)
        }

        // 32 dp in pixels, the corner radius given to the card's RoundedOutlineProvider; with
        // clipToOutline set, children are cut to that outline.
        val radius = dpToPx(32.0f)

        (binding as RulesBinding).rulesContent.clipToOutline = true

        (binding as RulesBinding).rulesContent.outlineProvider = RoundedOutlineProvider(radius, 10)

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
        properties.listener = OverlayListener(this, 14)

        // The returned handle is kept, and the background is then set fully transparent;
        // onBindingReady passes it to fadeView with 0.6.
        overlay =  ConfettiLauncher.attach(this@RulesActivity, properties)
        (binding as RulesBinding).rulesBackground.alpha = 0f

        with(binding as RulesBinding) {
            val layoutParams =  (rulesContentParent.layoutParams) as ConstraintLayout.LayoutParams
            // Uses R.dimen.margin on rulesContentParent rather than on the card; e.g. 16 px plus a
            // 63 px inset gives 79 px.
            val topMargin = (activeInstance?.resources?.getDimension(R.dimen.margin))?.toInt() ?: 0
            layoutParams.topMargin = topMargin + insets.top
            // Reassigning the params is what makes the new margin take effect.
            rulesContentParent.layoutParams = layoutParams
        }

        (binding as RulesBinding).rulesList.setOnScrollChangeListener(MultiCallbackHandler(this, 0))

        (binding as RulesBinding).rulesBack.setOnClickListener(RulesClickListener(this, 0))

        intent.extras?.let { bundle ->
            reward = bundle.getParcelable("extraReward")
            val rulesBinding = binding as RulesBinding
            // The claim header is the default title; only from="review" replaces it below.
            rulesBinding.rulesTitle.text = getString(R.string.rules_claim_header)

            // The == comparison is null-safe, so a missing "from" falls to the else branch. For
            // example, from="reward" gives claim_reward text, a visible back view and listener
            // code 1. from="review" or any other value gives claim_reward_request and code 2.
            if (bundle.getString("from") == "reward") {
                rulesBinding.rulesBtn.text = getString(R.string.claim_reward)
                // This branch shows rulesBack but leaves rulesBtn with its layout visibility.
                rulesBinding.rulesBack.setVisible()
                rulesBinding.rulesBtn.setOnClickListener(RulesClickListener(this@RulesActivity, 1))
            } else {
                if (bundle.getString("from") == "review") {
                    rulesBinding.rulesTitle.text = getString(R.string.report_claim_header)
                }
                rulesBinding.rulesBtn.text = getString(R.string.claim_reward_request)
                // Only the non-reward branch makes the button visible.
                rulesBinding.rulesBtn.setVisible()
                rulesBinding.rulesBtn.setOnClickListener(RulesClickListener(this@RulesActivity, 2))
            }
        }

        (viewModel as ComplaintViewModel).rules.observe(this, LambdaObserver(24, LambdaDispatcher(this, 21)))

        (binding as RulesBinding).rulesMessageEdit.addTextChangedListener(MessageWatcher(this, 1))
    }
}
