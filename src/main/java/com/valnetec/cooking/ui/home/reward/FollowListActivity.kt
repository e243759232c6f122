/*
 * Shows a user's followers or followed accounts in a rounded sheet that slides up over a dimmed
 * background. onCreate resolves the SearchViewModel, copies the intent's "followers" flag and
 * "userId" into it, starts fetchFollowers in the view model's scope, and attaches the adapter,
 * scroll listener and click handlers, all of which take this activity. Results reach the screen
 * through two observers on resultsLiveData, and each event from dependencies.events redraws the
 * whole list. Back navigation waits briefly before finishing.
 */
package com.valnetec.cooking.ui.home.reward

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.LambdaObserver
import app.adapter.FamilyListAdapter
import animations.fadeView
import animations.withDuration
import app.auth.RoundedOutlineProvider
import confetti.*
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import com.valnetec.cooking.databinding.FollowListBinding
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import app.extensions.launchFetti
import app.feed.SearchUserItem
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import records.BaseRecord
import app.reward.FollowButtonClickListener
import app.reward.FollowListScrollListener
import app.reward.FollowListUpdateAction
import app.reward.SearchViewModel
import schedulers.ContactSchedulers
import schedulers.DEFAULT_ERROR
import subscriptions.AdapterSubscription
import app.reward.fetchFollowers
import app.ui.listeners.ClickDispatcher
import app.util2.dpToPx
import com.valnetec.cooking.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FollowListActivity : BaseActivity<FollowListBinding, SearchViewModel>() {


    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Every touch is reported to DetectTouchUtils and then handed to super unchanged, so normal
     * dispatch and its return value are unaffected.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }

    var selectedTab: Int = DEFAULT_TAB_INDEX
    var viewState: SearchUserItem? = null

    lateinit var refreshHandler: ConfettiView

    override val bindingInflater: (LayoutInflater) -> FollowListBinding = FollowListBinding::inflate

    @JvmField val adapter = FamilyListAdapter()



    /**
     * Moves followListContent down by its own measured height, then animates it back to 0 over 300
     * ms while dimView fades to 0.6 alpha; if the view has not been measured yet, measuredHeight
     * is 0 and the sheet shows with no slide.
     */
    override fun onBindingReady() {
        val v = binding.followListContent

        v.translationY = v.measuredHeight.toFloat()

        v.animate()
            .translationY(0f)
            .withDuration(300L)
            .withStartAction { }
            .start()

        binding.dimView.fadeView(0.6f, 300L)

    }

    /**
     * super is not called: the coroutine waits 350 ms, a little longer than the 300 ms entry
     * animation, before finishing, and lifecycleScope cancels it if the activity is destroyed
     * first.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            delay(350)
            // Finishes only this activity, so the previous screen shows again.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that anim_no_anim replaces the window's default enter
        // and exit transitions.
        overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_no_anim)
        super.onCreate(savedInstanceState)

        // Resolved against this activity's viewModelStore, with a factory scoped to this activity.
        viewModel = ViewModelResolver.resolve(
            SearchViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scope(this)
        )

        setLightStatusBars(this)
        analytics.logScreen("search_screen")


    // Each list gets its own cache, holder and extras, and the holder is seeded with one
    // BaseRecord before the factory applies itself to the target view.
    val primaryCache = EcoIngredientList()
    val primaryHolder = EcoIngredientList()
    val primaryExtras = ArrayList<Any>()
    primaryHolder.add(BaseRecord.create(253, true, false), 8)
    EcoIngredientAdapterFactory(primaryCache, primaryHolder, 0, primaryExtras)
        .applyTo(binding.followListResults)

    val secondaryCache = EcoIngredientList()
    val secondaryHolder = EcoIngredientList()
    val secondaryExtras = ArrayList<Any>()
    secondaryHolder.add(BaseRecord.create(251, false, true), 2)
    EcoIngredientAdapterFactory(secondaryCache, secondaryHolder, 0, secondaryExtras)
        .applyTo(binding.followListContentParent)

    val radiusPx = dpToPx(32f)

    // With clipToOutline set, children are clipped to the rounded outline whose radius is the 32
    // dp value converted above.
    binding.followListContent.clipToOutline = true
    binding.followListContent.outlineProvider = RoundedOutlineProvider(radiusPx, 11)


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

        // refreshHandler is lateinit, so reading it before this line runs throws
        // UninitializedPropertyAccessException.
        refreshHandler = launchFetti(CURRENT_EXPLODE)


        // Reset to fully transparent so that the fade in onBindingReady starts from an invisible
        // dim layer.
        binding.dimView.alpha = 0f

        val layoutParams = binding.followListContentParent.layoutParams as ConstraintLayout.LayoutParams
        // Falls back to a 0 margin when activeInstance or its resources are null; the params are
        // assigned back so the new margin takes effect.
        layoutParams.topMargin = activeInstance?.resources?.getDimension(R.dimen.size44)?.toInt() ?: 0
        binding.followListContentParent.layoutParams = layoutParams
        val listener = FollowListScrollListener(this@FollowListActivity)
        binding.followListResults.addOnScrollListener(listener)
        binding.backButton.setOnClickListener(ClickDispatcher(this@FollowListActivity, 13))


        viewModel.resultsLiveData.observe(
            this@FollowListActivity,
            LambdaObserver(0, FollowListUpdateAction(this@FollowListActivity, 0))
        )

        if (intent != null) {
            // With no extras at all, followers is false, the title reads "following", and the
            // query becomes the repository's current user id.
            val followers = intent.getBooleanExtra("followers", false)
            val searchViewModel = viewModel
            val userId = intent?.getStringExtra("userId")
            searchViewModel.loading3 = followers
            // The query resolves in order: the userId extra, then the current user's id, then an
            // empty string when there is no user.
            searchViewModel.query = userId ?: searchViewModel.getRepository().user?.id.orEmpty()
            // Runs in viewModelScope, so the fetch is cancelled only when the view model is
            // cleared; its results come back through resultsLiveData.
            searchViewModel.viewModelScope.launch {
                searchViewModel.fetchFollowers()
            }


            if (followers)
            {
                binding.titleText.text = getString(R.string.followers) }
                else{
                binding.titleText.text = getString(R.string.following) }
        }


        binding.followListResults.layoutManager = LinearLayoutManager(/* context = */ this, /* orientation = */
            RecyclerView.VERTICAL,
            /* reverseLayout = */ false)
        binding.followListResults.adapter = adapter

        adapter.addListener(FollowButtonClickListener(this@FollowListActivity))

        // Each event redraws the whole list through notifyDataSetChanged, and errors go to
        // DEFAULT_ERROR; adding the subscription to disposables ties its release to theirs.
        val accountObserver = AdapterSubscription<Any>({ adapter.notifyDataSetChanged() }, ContactSchedulers.DEFAULT_ERROR)
        dependencies.events.subscribe(accountObserver)
        disposables.add(accountObserver)

        // The item click callback returns false for every item.
        adapter.onItemClick = { _, _, _, _ -> false }



        // A second observer on the same resultsLiveData, built with index 1; both observers
        // receive every emitted value.
        viewModel.resultsLiveData.observe(
            this@FollowListActivity,
            LambdaObserver(1, FollowListUpdateAction(this@FollowListActivity, 1))
        )

    }
}
