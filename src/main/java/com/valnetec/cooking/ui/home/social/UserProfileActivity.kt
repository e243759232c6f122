/*
 * Shows another user's profile as a sheet that slides up over a dimmed overlay, and can be
 * dismissed by swiping or by pressing back. onCreate resolves the view model, sizes the header and
 * content from the top inset, wires the buttons and the list, and starts observing the view model
 * and an update stream. It then starts the profile load from the id in the intent extras.
 * onBindingReady runs the entry animation, and taps on list items go to a FeedPresenter.
 */
package com.valnetec.cooking.ui.home.social

import effects.ConfettiLauncher
import com.valnetec.cooking.databinding.UserProfileBinding
import records.BaseRecord
import app.auth.RoundedOutlineProvider
import confetti.ConfettiConfig
import com.r0adkll.slidr.model.SlidrInterface as ConfettiView
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.recipe.ui.BaseActivity
import app.billing.ViewModelFactoryProvider
import viewmodel.ViewModelResolver
import animations.applyDecelerateDuration
import animations.fadeView
import bridge.DispatchHandler
import consumers.ProfileUpdateConsumer
import app.account.LambdaObserver
import clicks.ClickHandler
import app.feed2.ClickDispatchHelper
import app.feed2.FeedPresenter
import app.feed2.InspirationViewModel2
import app.feed2.ItemClickListener
import app.profile.BackPressAction
import app.profile.ExitProfileCoroutine
import app.profile.LoadProfileAction
import app.profile.OpenFollowersAction
import app.profile.OpenFollowingAction
import app.profile.ProfileBindingInflater
import app.profile.RefreshProfileAction
import app.profile.UserProfileObserver
import app.profile.UserProfileScrollListener
import app.profile.UserProfileViewModel
import app.suspendclick.setSafeClickListener
import app.profile.UserProfileVisibilityTask
import app.util2.dpToPx
import schedulers.ContactSchedulers
import subscriptions.AdapterSubscription
import items.AdapterItem
import app.adapter.FamilyListAdapter
import app.list.SpacerItem
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.facebook.appevents.H
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * Implements ItemClickListener so that list click handling can call back into this activity.
 */
class UserProfileActivity : BaseActivity(), ItemClickListener {
    override val bindingInflater = ProfileBindingInflater.inflater

    val adapter = FamilyListAdapter()
    val adapterDelegate = FeedPresenter()

    override fun onItemClick(
        view: RecyclerView?,
        adapter: FamilyListAdapter,
        viewModel: InspirationViewModel2,
        context: BaseActivity,
        user: Quest?,
        launchComments: Boolean,
        launcher: ActivityResultLauncher<android.content.Intent>?,
        url: String?
    ) {
        // Forwards every argument unchanged to adapterDelegate; view is asserted non-null first,
        // so a null view throws before the delegate runs.
        adapterDelegate.onItemClick(
            view!!,
            adapter,
            viewModel,
            context,
            user,
            launchComments,
            launcher,
            url
        )
    }


    lateinit var swipeRefresher: ConfettiView


    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * Every touch event is passed to DetectTouchUtils.activityOnTouch before normal dispatch, and
     * the result of super is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.chukong.cocosplay", event)
        return super.dispatchTouchEvent(event)
    }
    var page = 1


    /**
     * The sheet is moved down by its own measured height and then animated back to 0, so it rises
     * from just below its resting place; for example, a 1200px sheet starts at translationY 1200.
     */
    override fun onBindingReady() {
        (binding as UserProfileBinding).userProfileSheet.apply {
            val bottomOffset = measuredHeight.toFloat()
            translationY = bottomOffset
            (binding as UserProfileBinding).userProfileSheet.animate()
                .translationY(0f)
                .applyDecelerateDuration(300)
                .withStartAction(UserProfileVisibilityTask(this@UserProfileActivity, 0))
                .start()
        }

        (binding as UserProfileBinding).userProfileOverlay.fadeView(0.6f, 300)

    }

    /**
     * Does not call super, so back handling is left entirely to ExitProfileCoroutine; because it
     * runs in lifecycleScope, it is cancelled if the activity is destroyed.
     */
    override fun onBackPressed() {
        lifecycleScope.launch(block = ExitProfileCoroutine(this@UserProfileActivity, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the casts below, which need the resolved model to be both a
        // UserProfileViewModel and an InspirationViewModel2, or they throw ClassCastException.
        viewModel = ViewModelResolver.resolve(
            vmClass = UserProfileViewModel::class ,
        viewModelStore = viewModelStore,
        extras = defaultViewModelCreationExtras,
        scope = ViewModelFactoryProvider.scopeOf(this)
)
        BaseActivity.setLightStatusBars(this)


        val cornerRadius: Float = dpToPx(32f) // Set the desired corner radius in pixels
        (binding as UserProfileBinding).userProfileSheet.apply {
            // Enable clipping and set the outline provider for rounded corners
            clipToOutline = true

            ((binding as UserProfileBinding).userProfileSheet).outlineProvider = RoundedOutlineProvider(cornerRadius, 12)
        }

        // The value from ConfettiLauncher.launch is kept in swipeRefresher; the config sets the
        // scrim to go from 0.6 to 0 alpha, the same starting level as the overlay fade.
        swipeRefresher = ConfettiLauncher.launch(this, ConfettiConfig().apply {
            primaryColor = -1
            secondaryColor = -1
            sensitivity = 1.0f
            velocityThreshold = 5.0f
            distanceThreshold = 0.25f
            scrimColor = Color.BLACK
            scrimStartAlpha = 0.6f
            scrimEndAlpha = 0.0f
            edge = 3
            listener = DispatchHandler(this@UserProfileActivity, 19)
        })
        (binding as UserProfileBinding).userProfileOverlay.alpha = 0f
        val scrollListener = UserProfileScrollListener(this)
        // Set the OnScrollListener to the RecyclerView
        ((binding as UserProfileBinding).userProfileList.addOnScrollListener(scrollListener))

        // Update the height of the profile header

// Access the layout params and cast them to ConstraintLayout.LayoutParams
        val layoutParams = (binding as UserProfileBinding).userProfileHeader.layoutParams as ConstraintLayout.LayoutParams
// Calculate the new height based on the status bar height
        val statusBarHeight = insets.top
        // Header height is the top inset plus dpToPx(50); for example, a 63px inset and a 150px
        // result give a header 213px tall.
        val additionalHeight = dpToPx(50).toInt() // Convert 50dp to pixels
        val fixedAdjustment = dpToPx(0).toInt() // Additional adjustment of 0dp
        val newHeight = statusBarHeight + additionalHeight + fixedAdjustment
        layoutParams.height = newHeight // Set the new height
        (binding as UserProfileBinding).userProfileHeader.layoutParams = layoutParams
        // Place the content below the status bar plus the header offset
        val layoutPar = (binding as UserProfileBinding).userProfileContentParent.layoutParams as ConstraintLayout.LayoutParams
        // The content starts below the top inset plus the coco_ic_72 dimension; when
        // activeInstance is null, only the inset is used.
        layoutPar.topMargin=insets.top + (activeInstance?.getResources()?.getDimension(com.valnetec.cooking.R.dimen.coco_ic_72) ?: 0).toInt()
        (binding as UserProfileBinding).userProfileContentParent.layoutParams=layoutPar
        (binding as UserProfileBinding).userProfileBack.setSafeClickListener (action = BackPressAction(this, null))
        (binding as UserProfileBinding).userProfileShare.setSafeClickListener (action = RefreshProfileAction(this, null))
        (binding as UserProfileBinding).userProfileFollowButton.setSafeClickListener (action = LoadProfileAction(this, null))
        (binding as UserProfileBinding).userProfileFollowLl.setSafeClickListener (action = OpenFollowersAction(this, null))
        (binding as UserProfileBinding).userProfileFollowerLl.setSafeClickListener (action = OpenFollowingAction(this, null))

        // The subscription is added to disposables so that it is tracked with the activity's other
        // subscriptions; errors go to the default handler.
        val profileUpdates = dependencies.updates
        val subscription = AdapterSubscription(ProfileUpdateConsumer(this@UserProfileActivity, 25), ContactSchedulers.defaultErrorHandler)
        profileUpdates.subscribe(subscription)
        disposables.add(subscription)
        // Connects the profile list to the shared adapter and this activity as click target, with
        // the view model cast to InspirationViewModel2.
        ClickDispatchHelper.dispatchClick(
            this@UserProfileActivity,
            (binding as UserProfileBinding).userProfileList,
            adapter,
            viewModel as InspirationViewModel2,
            this@UserProfileActivity, null, null, null, 240
        )
        // One record is added to trainingAdapter before the factory attaches to the list, while
        // veloArray and adapters stay empty.
        val trainingAdapter = EcoIngredientList()
        val veloArray=EcoIngredientList()
        val adapters: MutableList<Any> = ArrayList()
        trainingAdapter.add(BaseRecord.create(253, true, false),8)
        EcoIngredientAdapterFactory(
            trainingAdapter,
            veloArray, 0, adapters
        ).attachTo((binding as UserProfileBinding).userProfileList)

        // Registers the spacer item type on the adapter.
        adapter.registerTypeInstance(
            SpacerItem(R.layout.layout_ingredient_header,R.id.marginTop)
        )

        (viewModel as UserProfileViewModel).rewardsLiveData.observe(this, LambdaObserver(28, UserProfileObserver(this, 0)))
        (viewModel as UserProfileViewModel).userLiveData2.observe(this, LambdaObserver(28, UserProfileObserver(this, 1)))

        // With a default given, getString returns that default for a missing key, so whenever
        // extras exist the load runs and the picture is requested with an address built from the
        // id.
        intent.extras?.let { extras ->
            val userId = extras.getString("com.facebook.platform.extra.USER_ID", "")
            userId?.let {
                (viewModel as UserProfileViewModel).loadUserData(it)
                (binding as UserProfileBinding).userProfilePic.H(
                    "https://api.example/users/${it.toString()}/avatar")
            }
        }


((adapter.onPreClickListener) )=ClickHandler( this,7);
    }

}
