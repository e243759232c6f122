/*
 * Shows a notification list or a claimed-rewards list in a sheet that slides up over a dimmed
 * background. onCreate resolves the RewardViewModel, sizes and clips the content, and attaches the
 * adapter, scroll listener and three click handlers, each built with this activity. The list is
 * refreshed through two HistoryListCallback observers, one on listLiveData and one on
 * rewardLiveData. The "extraTabIndex" intent extra chooses which load starts in the view model's
 * scope, and results from launched screens come back through resultLauncher4.
 */
package com.valnetec.cooking.ui.home.reward

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FamilyListAdapter
import animations.fadeView
import animations.withDuration
import confetti.*
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.databinding.HistoryBinding
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import app.extensions.launchFetti
import app.extensions.throttleClick
import app.home.InsetsListener
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import app.reward.AllTabClickHandler
import app.reward.ClaimedTabClickHandler
import app.reward.HistoryListCallback
import app.reward.HistoryResultHandler
import app.reward.HistoryScrollListener
import app.reward.LoadNotificationsJob
import app.reward.loadClaimedRewards
import app.reward.RewardClickHandler
import app.reward.RewardItem2
import app.reward.RewardViewModel
import app.view.horizontalBars
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HistoryActivity : BaseActivity<HistoryBinding , RewardViewModel>()  {


    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }

    var selectedPosition: Int = 0
    var tabIndex: Int = DEFAULT_TAB_INDEX
    /**
     * lateinit, so it must be assigned before it is first read, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var tabState: RewardItem2

    lateinit var refreshHandler: ConfettiView

    override val bindingInflater: (LayoutInflater) -> HistoryBinding = HistoryBinding::inflate

    private val channelName = "coco_channel"
    val adapter = FamilyListAdapter()
    /**
     * Registered in a property initializer, which runs during construction; the Activity Result
     * API requires registration before the activity reaches STARTED.
     */
    val resultLauncher4 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HistoryResultHandler(this)
    )



    /**
     * Slides historyContent up from one view-height below its place to 0 over 300 ms while dimView
     * fades to 0.6 alpha; an unmeasured view has measuredHeight 0 and does not slide.
     */
    override fun onBindingReady() {
        val v = binding.historyContent

        v.translationY = v.measuredHeight.toFloat()

        v.animate()
            .translationY(0f)
            .withDuration(300L)
            .withStartAction { }
            .start()

        binding.dimView.fadeView(0.6f, 300L)

    }

    /**
     * Does not call super; finishes after 350 ms, and lifecycleScope cancels the wait if the
     * activity is destroyed first.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            delay(350)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelResolver.resolve(
            RewardViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scope(this)
        )

        // The screen is logged as "notification_screen", which covers both tabs.
        analytics.logScreen("notification_screen")

        val CURRENT_EXPLODE = ConfettiConfig().apply {
            startX = -1
            startY = -1
            sizeScale = 1f
            velocity = 5f
            friction = 0.25f
            colorA = Color.BLACK
            alpha = 0.6f
            rotation = 0f
            repeat = 3
            onFinish = Runnable { }
        }

        refreshHandler = launchFetti(CURRENT_EXPLODE)


        val layoutParams = binding.historyContent.layoutParams as ConstraintLayout.LayoutParams
        // Falls back to 0 when activeInstance or its resources are null. For example, if size20
        // resolves to 40 px and statusBarHeight is 60, the margin becomes 100 px.
        val topMargin = activeInstance?.resources?.getDimension(R.dimen.size20)?.toInt() ?: 0

        layoutParams.topMargin = topMargin + prefs.statusBarHeight
        binding.historyContent.layoutParams = layoutParams
        binding.historyContent.clipToOutline = true

        // Clicks go through throttleClick and then onBackPressed, so the back button gets the same
        // 350 ms delayed finish.
        binding.backButton.throttleClick {
            onBackPressed()
        }

        binding.historyList.horizontalBars(InsetsListener(3))

        binding.historyList.layoutManager = LinearLayoutManager(/* context = */ this, /* orientation = */
            RecyclerView.VERTICAL,
            /* reverseLayout = */ false)
        // Must be set before the adapter is attached, because RecyclerView throws
        // IllegalStateException when stable ids change on an adapter that already has observers.
        adapter.setHasStableIds(true)
        binding.historyList.adapter = adapter

        val listener = HistoryScrollListener(this@HistoryActivity)
        binding.historyList.addOnScrollListener(listener)

        adapter.addListener(RewardClickHandler(this@HistoryActivity))
        adapter.addListener(AllTabClickHandler(this@HistoryActivity))
        adapter.addListener(ClaimedTabClickHandler(this@HistoryActivity))
        adapter.onItemClick = { _, _, _, _ -> false }

        // Index 0 is used for listLiveData updates and index 1 for rewardLiveData, with one
        // callback class serving both.
        viewModel.listLiveData.observe(
            this@HistoryActivity,
            Observer(HistoryListCallback(this@HistoryActivity, 0))
        )

        viewModel.rewardLiveData.observe(
            this@HistoryActivity,
            Observer(HistoryListCallback(this@HistoryActivity, 1))
        )

        // When there are no extras, or the key is absent, the index defaults to 0, the
        // notifications tab. The local value shadows the property, which is updated on the next
        // line.
        val tabIndex  =  intent.extras?.getInt("extraTabIndex", DEFAULT_TAB_INDEX) ?: DEFAULT_TAB_INDEX

// Use tabIndex to decide what to load
        this@HistoryActivity.tabIndex = tabIndex
        // Only 0 loads notifications: any other value, such as 1 or -1, loads claimed rewards.
        // Both loads run in viewModelScope and reach the screen through the observers above.
        if (tabIndex == 0) {
            // Notifications
            viewModel.viewModelScope.launch {

                LoadNotificationsJob(false, viewModel).run()
            }

        } else {
            // Rewards
            viewModel.viewModelScope.launch {

                loadClaimedRewards(viewModel)
            }

        }

    }

}
