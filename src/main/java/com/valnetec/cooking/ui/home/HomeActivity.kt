/*
 * HomeActivity hosts the home screen, a bottom navigation bar bound to a navigation graph, plus a
 * cash counter shown over some tabs. onCreate assigns the view model first, then subscribes to
 * event subjects, observes view-model live data, applies one-shot startup flags and builds
 * navigation. handleDeepLink and selectTab rely on navHostFragment and the bound bottom bar, so
 * they belong after onCreate. reloadData and handleMessage run view-model work in coroutines, with
 * reloadData bracketing it between show and dismiss dialog events. Touch events and activity
 * starts go through the SafeDK brand safety utilities before normal handling.
 */
package com.valnetec.cooking.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import records.BaseRecord
import app.core.SessionManager
import app.core.TranslationManager
import com.valnetec.cooking.databinding.ActivityHomeBinding
import app.model.Collector
import app.events.DismissDialogEvent
import app.events.ShowDialogEvent
import app.hints.PendingCashHint
import app.home.ActivityHomeBindingInflater
import app.home.ActivityResultHandler
import app.home.DestinationChangeListener
import app.home.HomeObserver
import app.home.HomeViewModel
import app.home.InsetsListener
import app.insets.setWindowInsetsListener
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import session.Session
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.util.DispatchHandler
import effects.ConfettiLauncher.setOnClick as setOnDebounceClickListener
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment
import com.valnetec.cooking.ui.home.quest.QuestFragment
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.ui.home.review.ReviewFragment
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Screen and navigation state lives in fields; the view model and binding come from the base
 * activity's type parameters.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding, HomeViewModel>() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * handleDeepLink depends on it.
     */
    lateinit var navHostFragment: NavHostFragment
    lateinit var navController: NavHostController

    var navigationState: Collector? = null

    var toolbarElevation: Float = 0f
    var pendingRoute: String? = null
    /** The profile the user asked to open (app.util.DispatchHandler kind 1); the profile tab is selected with it. */
    var openProfileEvent: events.OpenProfileEvent? = null
    /**
     * Starts at DEFAULT_TAB, which is 0.
     */
    var lastSelectedTab: Int? = DEFAULT_TAB

    /**
     * Resolved from Koin on first read, which onCreate forces; SYNCHRONIZED makes concurrent first
     * reads share one instance.
     */
    val mainViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TranslationManager>() }
    val deepLinkViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SessionManager>() }

    /**
     * Each call returns the same lazily resolved SessionManager, so fields cleared through it stay
     * cleared for later callers.
     */
    fun getDeepLinkViewModel(): SessionManager = deepLinkViewModelLazy.value

    val inflater = ActivityHomeBindingInflater

    override fun bindingInflater() = inflater

    /**
     * Result launchers must be registered before the activity reaches STARTED, so this happens in
     * the field initializer; the second handler argument, 0 here and 1 below, tells the two
     * launchers apart.
     */
    val reviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent) {
        super.onActivityReenter(resultCode, data)
    }

    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before every later line in onCreate that reads viewModel.
        viewModel = getViewModel<HomeViewModel>()
        // Reading the value only forces the TranslationManager to be created now.
        mainViewModelLazy.value

        // Launch any async startup logic
        launch {
            (viewModel as HomeViewModel).handleStartup()
        }

        // Configure cash user count background color
        if (Session.settings.isDarkMode()) {
            // The white tint applies only in dark mode; otherwise the layout's own background
            // stays.
            binding.cashUserCountBg.backgroundTintList = getColorStateList(R.color.white)
        }

        val itemsOne = EcoIngredientList()
        val itemsTwo = EcoIngredientList()
        val itemsThree = mutableListOf<Any>()
        // itemsTwo gets a single record before the factory attaches the lists to the cash counter
        // view.
        itemsTwo.add(BaseRecord.create(251, false, true), 2)
        EcoIngredientAdapterFactory(itemsOne, itemsTwo, 0, itemsThree).attach(binding.cashUserCountBg)

        // "logged" is true exactly when the view model's state has a non-null user.
        analytics.track("home_screen", mapOf("logged" to ((viewModel as HomeViewModel).state.user != null)))

        // Observe events from the error subject
        disposables.add(viewModel.getSettings().subject.subscribe(DispatchHandler(this, 1)))
        // and the app's own events (a quest marked cooked)
        disposables.add(dependencies.subject.subscribe(DispatchHandler(this, 1)))

        (viewModel as HomeViewModel).coinCountLiveData.observe(this, Observer(HomeObserver(this, 0)))

        // Deep link handling
        (viewModel as HomeViewModel).deepLinkLiveData.observe(this, Observer(HomeObserver(this, 1)))
        (viewModel as HomeViewModel).campaignLiveData.observe(this, Observer(HomeObserver(this, 2)))

        // Cash button click handler
        setOnDebounceClickListener(binding.cashUserCountBg) {
            // Going through selectTab also shows the cash counter, since the reward tab is one of
            // its three tabs.
            selectTab(R.id.rewardFragment)
        }

        val state = (viewModel as HomeViewModel).state
        if (state.showCashHint) {
            // post queues the hint on the view's message queue, so it runs after the current
            // layout pass rather than during onCreate.
            binding.cashUserCountBg.post(PendingCashHint(this, 14))
        }

        if (state.openHistory) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.activity_of_anim,
                R.anim.activity_of_anim
            )
            // Custom animations are passed as the options bundle of the start call.
            safeStartActivity(this, Intent(this, HistoryActivity::class.java), options.toBundle())
            // Cleared after launching so the history screen opens once, not again on the next
            // onCreate with the same state.
            state.openHistory = false
        }

        // Setup Navigation
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val bottomNav = binding.bottomNav

        // Set icon tint to null so original colors are preserved
        bottomNav.itemIconTintList = null

        // Cast to NavHostController; a different controller type would throw ClassCastException
        // here.
        navController = navHostFragment.navController as NavHostController

        // Define your navigation graph
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        // The graph is set with no start-destination arguments.
        navController.setGraph(navGraph, null)

        // Sync bottom nav with the navigation controller
        NavigationUI.setupWithNavController(bottomNav, navController)

        // Handle navigation destination changes
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))

        // Insets listener for the bottom navigation
        setWindowInsetsListener(bottomNav, InsetsListener(0))
    }

    /**
     * The first path segment picks the target. For ["recette", "42"], startRecipeDetails("42")
     * runs, then recipes is cleared. For a tab segment such as "camera", the first child fragment
     * of the nav host is taken as the current screen: if it is already that tab's fragment, its
     * pending route opens, otherwise the tab is selected. Unknown segments do nothing.
     */
    fun handleDeepLink(deepLinkPath: List<String>) {
        if (deepLinkPath.isEmpty()) {
            // The key is set before recordException so the non-fatal report carries the deep link
            // URI; both session fields are then cleared so the same link is not handled again.
            FirebaseCrashlytics.getInstance().setCustomKey("deepLinkUri", getDeepLinkViewModel().avatarUri.toString())
            FirebaseCrashlytics.getInstance().recordException(Exception("deepLinkPath is empty"))
            getDeepLinkViewModel().recipes = null
            getDeepLinkViewModel().avatarUri = null
            return
        }

        when (deepLinkPath.first()) {
            "camera" -> {
                // The first fragment in the host's child manager is treated as the visible
                // destination.
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is ValbeTroFragment) {
                    (currentFragment as BaseFragment<*>).openPendingRoute()
                } else {
                    selectTab(R.id.cameraFragment)
                }
            }
            "profil" -> {
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is RewardFragment) {
                    (currentFragment as BaseFragment<*>).openPendingRoute()
                } else {
                    selectTab(R.id.rewardFragment)
                }
            }
            "inspiration" -> {
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is PlaylistListFragment) {
                    (currentFragment as BaseFragment<*>).openPendingRoute()
                } else {
                    selectTab(R.id.recipeListFragment)
                }
            }
            "moderation" -> {
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is ReviewFragment) {
                    (currentFragment as BaseFragment<*>).openPendingRoute()
                } else {
                    selectTab(R.id.myRecipeListFragment)
                }
            }
            "challenges" -> {
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is QuestFragment) {
                    (currentFragment as QuestFragment).openPendingRoute()
                } else {
                    selectTab(R.id.fragmentChallenge)
                }
            }
            "recette" -> {
                // The second segment is the recipe; a one-segment link opens nothing and only
                // clears recipes.
                deepLinkPath.getOrNull(1)?.let { startRecipeDetails(it) }
                getDeepLinkViewModel().recipes = null
            }
            "user" -> {
                // Like "recette", a one-segment "user" link opens nothing but still clears
                // recipes.
                deepLinkPath.getOrNull(1)?.let { openUserProfile(it) }
                getDeepLinkViewModel().recipes = null
            }
            else -> {

            }
        }

    }

    /**
     * Shows the cash counter only for the recipe list, camera and reward tabs and hides it for all
     * others. Setting selectedItemId lets the listener installed by NavigationUI perform the
     * navigation. For example, selectTab(R.id.fragmentChallenge) hides the counter and switches to
     * the challenge tab.
     */
    fun selectTab(id: Int) {
        if (id == R.id.recipeListFragment || id == R.id.cameraFragment || id == R.id.rewardFragment) {
            setCashCountVisible(true)
        } else {
            setCashCountVisible(false)
        }
        binding.bottomNav.selectedItemId = id
    }

    fun reloadData(error: Int) {
        // The dialog is shown before the reload starts and dismissed once handleMessage has
        // finished.
        viewModel.getSettings().subject.onNext(ShowDialogEvent())
        // The finally block sends the dismiss event whether handleMessage returns, throws or is
        // cancelled, so the dialog from the previous line is always closed.
        launch {
            try {
                (viewModel as HomeViewModel).handleMessage(error)
            } finally {
                viewModel.getSettings().subject.onNext(DismissDialogEvent(null))
            }
        }
    }

    /**
     * Returns the Job so callers can wait on or cancel the work.
     */
    fun handleMessage(code: Int, message: String): Job = launch {
        (viewModel as HomeViewModel).handleMessage(code, message)
    }

    /**
     * Only onCreate's tint and selectTab's rule decide the counter's look and visibility; this
     * method just toggles it.
     */
    fun setCashCountVisible(visible: Boolean) {
        if (visible) {
            binding.cashUserCountBg.setVisible()
        } else {
            binding.cashUserCountBg.setGone()
        }
    }

    /**
     * Each touch is reported to DetectTouchUtils before normal dispatch, and the superclass result
     * is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", ev)
        return super.dispatchTouchEvent(ev)
    }


    companion object {
        /**
         * Tab index used as the initial value of lastSelectedTab.
         */
        const val DEFAULT_TAB = 0

        // Starts an activity after reporting the intent to the brand safety SDK
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?, options: Bundle?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay")
            context.startActivity(intent, options)
        }
    }
}
