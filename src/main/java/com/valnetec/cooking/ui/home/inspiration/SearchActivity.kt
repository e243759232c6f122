/*
 * Runs a search screen that slides its rounded container up from below while a backdrop fades in,
 * then searches recipes or users as the user types. The searchMode field is shared state:
 * refreshTabs reads it to highlight a tab and clear old results, and runSearch reads it to pick
 * which view-model search to launch. Typed text is debounced for 600 ms before it reaches
 * runSearch. Results arrive through the view model's resultsLiveData, observed in onCreate. The
 * view model must be assigned in onCreate before any search can run.
 */
package com.valnetec.cooking.ui.home.inspiration

import account.PhoneAccountListener
import animations.applyDecelerateDuration
import animations.fadeView
import app.feed.HideSearchCoroutine
import app.feed.SearchBindingInflater
import app.feed.SearchRecipesAction
import app.feed.SearchScrollListener
import app.feed.SearchTabClickListener
import app.feed.SearchUsersAction
import app.reward.SearchViewModel
import app.bridge2.MultiTypeHandler
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.databinding.ActivitySearchBinding
import com.valnetec.cooking.ui.base.CocoBaseActivity
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import bridge.DispatchHandler
import app.adapter.FamilyListAdapter
import dispatch.LambdaDispatcher
import app.account.LambdaObserver
import app.valbetro.DispatchRunnable
import text.PhoneTextWatcher
import app.util2.dpToPx
import views.attachConfetti
import clicks.setOnClick
import app.auth.RoundedOutlineProvider
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit

class SearchActivity : CocoBaseActivity<ActivitySearchBinding, SearchViewModel>() {
    /**
     * Assigned only in onCreate from attachConfetti, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchHelper: ConfettiView
    /**
     * runSearch treats 0 as recipes and any other value as users, while refreshTabs selects the
     * user header only for exactly 1; with 2, neither header is selected and the recipe header
     * gets the accent tint.
     */
    var searchMode = DEFAULT_MODE

    private val onBackCallback = SearchBindingInflater.INSTANCE
    val resultAdapter = FamilyListAdapter()

    /**
     * Returns the same inflater object that onBackCallback holds.
     */
    override val bindingInflater: (LayoutInflater) -> ActivitySearchBinding get() = onBackCallback

    /**
     * The event is reported to DetectTouchUtils first, and the superclass result is returned
     * unchanged, so normal touch handling is not altered.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * The offset equals the container's measured height, so a container 800 px tall starts 800 px
     * lower and decelerates to 0 over 300 ms; if it has not been measured yet (height 0), no slide
     * is visible. The backdrop fades over the same 300 ms to 0.6, the scrim start alpha set in
     * onCreate.
     */
    override fun onBindingReady() {
        val offset = binding.searchContainer.measuredHeight.toFloat()
        binding.searchContainer.translationY = offset
        binding.searchContainer.animate()
            .translationY(0f)
            .applyDecelerateDuration(300L)
            .withStartAction(DispatchRunnable(this, 7))
            .start()
        binding.searchBackground.fadeView(0.6f, 300L)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to HideSearchCoroutine,
        // which is launched in lifecycleScope and cancelled if the lifecycle is destroyed first.
        this.lifecycleScope.launch(block = HideSearchCoroutine(this, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runSearch casts viewModel, so it must be set here, after super.onCreate and before any
        // text or tab event can reach runSearch.
        viewModel = getViewModel<SearchViewModel>()
        CocoBaseActivity.setLightStatusBars(this)
        analytics.logScreen("search_screen")

        val cornerRadius = dpToPx(32f)
        // clipToOutline makes the 32 dp rounded outline clip the container's children as well as
        // its background.
        binding.searchContainer.clipToOutline = true
        binding.searchContainer.outlineProvider = RoundedOutlineProvider(cornerRadius, 5)

        searchHelper = attachConfetti(
            ConfettiConfig().apply {
                primaryColor = Color.WHITE
                secondaryColor = Color.WHITE
                sensitivity = 1f
                velocityThreshold = 5f
                distanceThreshold=0.25f
                scrimColor=Color.BLACK
                // The scrim alpha runs from 0.6 down to 0, starting at the level the backdrop
                // fades to in onBindingReady.
                scrimStartAlpha=0.6f
                scrimEndAlpha=0f
                edge=3
                listener=MultiTypeHandler(this@SearchActivity,2)
            }
        )

        // Starts transparent so the fade in onBindingReady runs from 0 up to 0.6.
        binding.searchBackground.alpha=0f
        val margins = binding.searchContentParent.layoutParams as ConstraintLayout.LayoutParams
        margins.topMargin =
            activeInstance?.resources?.getDimension(2131166137)?.toInt() ?: 0
        binding.searchContentParent.layoutParams = margins

        val searchEffectListener = SearchScrollListener(this)
        binding.searchList.addOnScrollListener(searchEffectListener)

        // Runs before any listener is attached: it clears the adapter, marks the recipe tab for a
        // fresh screen, and calls runSearch on the still-empty field, which does nothing.
        refreshTabs()
        binding.searchListHeaderRecipe.setOnClick(SearchTabClickListener(this, 0))
        binding.searchListHeaderUser.setOnClick(SearchTabClickListener(this, 1))
        binding.searchFieldEt.requestFocus()
        binding.searchFieldBgClean.setOnClick(SearchTabClickListener(this, 2))
        binding.searchFieldBack.setOnClick(SearchTabClickListener(this, 3))

        binding.searchList.layoutManager = LinearLayoutManager(this)
        binding.searchList.adapter = resultAdapter
        // The adapter is attached before resultsLiveData is observed, so the first delivered
        // results have a list to land in.
        resultAdapter.onItemClick = PhoneAccountListener(this, 2)
        (viewModel as SearchViewModel).resultsLiveData.observe(this, LambdaObserver(15, LambdaDispatcher(this, 14)))
        // Only text that stays unchanged for 600 ms passes, so typing "pasta" quickly yields one
        // runSearch("pasta"), delivered on the main thread.
        val textChanges = PhoneTextWatcher(binding.searchFieldEt, 1)
            .debounce(600L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val subscriber = textChanges.subscribe({ runSearch(it as CharSequence) }, Functions.ON_ERROR_MISSING)
        // Kept in disposables with the activity's other subscriptions so it can be disposed
        // together with them.
        disposables.add(subscriber)
    }

    /**
     * The length check runs before trimming, so "ab" is ignored, "abc" is searched, and "  a"
     * (three characters) passes and searches "a".
     */
    fun runSearch(searchText: CharSequence) {
        if (searchText.length > 2) {
            // Mode 0 searches recipes, any other mode searches users
            if (this@SearchActivity.searchMode == DEFAULT_MODE) {
                val searchViewModel = viewModel as SearchViewModel
                val search = searchText.toString().trim()
                searchViewModel.viewModelScope.launch(block = SearchRecipesAction(
                    searchViewModel,
                    search,
                    null
                ))
            } else {
                val searchViewModel = viewModel as SearchViewModel
                val search = searchText.toString().trim()
                searchViewModel.viewModelScope.launch(block = SearchUsersAction(
                    searchViewModel,
                    search,
                    null
                ))
            }
        }
    }

    fun refreshTabs() {
        // Old results are cleared first, so items from the previous mode never mix with results
        // for the new one.
        resultAdapter.clearItems()
        binding.searchListHeaderRecipe.isSelected = searchMode == DEFAULT_MODE
        binding.searchListHeaderUser.isSelected = searchMode == 1


        if (binding.searchListHeaderUser.isSelected) {
            // appContext is force-unwrapped, so this throws NullPointerException if the
            // application context is not set.
            binding.searchListHeaderUser.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext!!, 2131099738))
            binding.searchListHeaderRecipe.backgroundTintList = ColorStateList.valueOf(Color.WHITE);
        } else {
            binding.searchListHeaderUser.backgroundTintList = ColorStateList.valueOf(Color.WHITE);
            binding.searchListHeaderRecipe.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(MyApp.appContext!!, 2131099738))
        }
        // Re-runs the current text so switching tabs immediately fetches results in the new mode,
        // subject to the three-character rule.
        runSearch(binding.searchFieldEt.text)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
