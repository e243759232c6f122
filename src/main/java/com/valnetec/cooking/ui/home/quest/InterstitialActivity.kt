/*
 * Shows a quest's questions in a sheet that slides up over a dimmed overlay, with a button that
 * runs a reward check. onCreate resolves a QuestAnswerSubmitter view model, builds a
 * ConfettiConfig, places the content below the top inset, and fills the list from the Quest in the
 * intent extras. The view model's answerResult is observed through QuestObserverCallbacks. The
 * main button and the back press each launch a coroutine in lifecycleScope, so that work is
 * cancelled if the lifecycle is destroyed.
 */
package com.valnetec.cooking.ui.home.quest

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import app.recipe.ui.RecipeDetailViewModel as BaseViewModel
import callbacks.ActivityCallbacks
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.vungle.ads.internal.a_2
import common.ViewAnimations
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.databinding.ActivityInterstitialBinding as InterstitialBinding
import app.billing.ViewModelFactoryProvider as ScopeProvider
import extensions.ViewExtensions
import app.adapter.FamilyListAdapter
import app.bridge2.MultiTypeHandler
import app.lanrelia.FunctionObserver
import observing.ContactObserver
import questcallbacks.QuestObserverCallbacks
import app.quest.InterstitialBindingInflater
import app.quest.interstitialHideCoroutine
import app.quest.InterstitialQuestItem
import app.quest.InterstitialScrollListener
import app.quest.QuestAnswerSubmitter
import app.quest.questRewardCheckCoroutine
import kotlinx.coroutines.launch
import recycler.RecyclerExtensions
import viewmodel.ViewModelResolver

class InterstitialActivity : BaseActivity<InterstitialBinding, QuestAnswerSubmitter>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var quest: Quest? = null
    var mentionPopup: ConfettiView? = null
    private val inflater = InterstitialBindingInflater
    val questionAdapter = FamilyListAdapter()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun bindingInflater(): Function1<LayoutInflater, InterstitialBinding> = inflater

    // Slides the content up from below and fades the overlay in
    override fun onBindingReady() {
        // The content starts one measured height below its place, and the 300 ms animation to 0
        // slides it up while the overlay fades to 0.6.
        binding.interstitialContent.translationY = binding.interstitialContent.measuredHeight.toFloat()
        ViewAnimations.withDuration(binding.interstitialContent.animate().translationY(0F), 300L)
            .withStartAction(a_2(this, 8)).start()
        ViewAnimations.animateAlpha(binding.interstitialOverlay, 0.6F, 300L)
    }

    override fun onBackPressed() {
        // super is not called, so hiding is left to interstitialHideCoroutine instead of the
        // default back handling.
        lifecycleScope.launch { interstitialHideCoroutine() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scope = ScopeProvider.scopeOf(this)
        // Must run before any use of viewModel below; the resolved instance is cast and stored in
        // viewModelValue.
        viewModelValue = ViewModelResolver.resolve(
            QuestAnswerSubmitter::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            scope
        ) as BaseViewModel
        analytics.logScreen("interstitial_screen")

        val config = ConfettiConfig()
        config.primaryColor = -1
        config.secondaryColor = -1
        config.sensitivity = 1.0F
        config.velocityThreshold = 5.0F
        config.distanceThreshold = 0.25F
        config.scrimColor = Color.BLACK
        config.scrimStartAlpha = 0.6F
        config.scrimEndAlpha = 0.0F
        config.edge = 3
        config.listener = MultiTypeHandler(this, 12)

        // The config is only read here, and the result is kept in mentionPopup.
        mentionPopup = ViewExtensions.createConfetti(this, config)

        binding.interstitialContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Adds insets.top to the dimension-based margin, so with values of 8 and 63 px the
            // content sits 71 px from the top; a null activeInstance contributes 0.
            topMargin = (this@InterstitialActivity.activeInstance?.resources?.getDimension(R.dimen.mtrl_btn_corner_radius)?.toInt() ?: 0) + insets.top
        }
        binding.interstitialContent.clipToOutline = true

        ViewExtensions.setOnClickListenerBouncing(binding.interstitialBack, ActivityCallbacks(this, 7))

        RecyclerExtensions.addItemDivider(binding.interstitialList, ContactObserver(1))
        binding.interstitialList.layoutManager = LinearLayoutManager(this)
        // Stable ids must be enabled before the adapter is attached to the list, since
        // RecyclerView rejects the change once the adapter has observers.
        questionAdapter.setHasStableIds(true)

        binding.interstitialList.adapter = questionAdapter

        binding.interstitialList.addOnScrollListener(InterstitialScrollListener(this))

        // Uses this activity as lifecycle owner, so results are only delivered while it is active.
        viewModel.answerResult.observe(this, FunctionObserver(18, QuestObserverCallbacks(this, 16)))

        binding.interstitialBtn.setSafeClickListener { lifecycleScope.launch { questRewardCheckCoroutine() } }

        // With no extras, no Quest, or null interstitialQuestions, the adapter is left untouched.
        intent.extras?.let { outputs ->
            quest = outputs.getParcelable<Quest>("extraQuest")
            quest?.let {
                // Wraps each question in its own InterstitialQuestItem, in order, so three
                // questions give three rows.
                it.interstitialQuestions?.map {
                    InterstitialQuestItem().apply {
                        questions = it
                    }
                }?.let {
                    questionAdapter.setItems(it)
                }
            }
        }
    }
}
