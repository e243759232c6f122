/*
 * Shows a user's reward profile: a header with profile fields and a bottom sheet holding a list
 * fed by rewardAdapter. onCreate resolves the view model, which must happen before onViewCreated
 * reads it. onViewCreated sets up click handlers and a bus subscription, observes the view model's
 * LiveData to fill the header and rebuild the adapter rows, and configures the sheet.
 * sheetBehavior is assigned there before a pre-draw callback reads it, and selection holds the row
 * whose picker result arrives through activityLauncher.
 */
package com.valnetec.cooking.ui.home.reward

import com.valnetec.cooking.databinding.RewardFragmentBinding
import sheet.SheetStateListener
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import records.BaseRecord
import viewmodel.ViewModelResolver
import app.billing.ViewModelFactoryProvider
import app.feed2.FeedPresenter
import app.feed2.InspirationViewModel2
import app.feed2.ItemClickListener
import app.home.InsetsListener
import app.recipe.ui.BaseActivity
import app.recipe.ui.BaseFragment
import app.recipe.ui.BaseActivity as CocoBaseActivity
import app.reward.FollowListViewModel
import app.reward.fetchUserRewards
import app.reward.followerDialog
import app.reward.followingDialog
import app.reward.openAccount
import app.reward.openHistory
import app.reward.settingsDialog
import app.reward.sponsorProfile
import app.reward.trackProfileView
import app.extensions.toast
import schedulers.ERROR_HANDLER
import android.view.LayoutInflater
import android.view.ViewGroup
import app.reward.RewardAllListener
import app.reward.RewardLongClickListener
import app.reward.RewardRecipesListener
import app.reward.RewardScrollListener
import app.callbacks.SearchRequireFragment
import app.util2.dpToPx
import app.insets.setWindowInsetsListener
import com.valnetec.cooking.models.user.Quest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import schedulers.ContactSchedulers
import subscriptions.AdapterSubscription
import app.adapter.FamilyListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class RewardFragment : BaseFragment<RewardFragmentBinding>(), ItemClickListener {

    /**
     * Assigned in onCreate, so any read before onCreate throws an uninitialized-property
     * exception.
     */
    lateinit var viewModel: FollowListViewModel
    val delegate: FeedPresenter = FeedPresenter()
    private val format = DecimalFormat("0.000€")
    /**
     * Every rebuild clears it and adds a TopProfileItem first, so rows always follow one header
     * item.
     */
    val rewardAdapter = FamilyListAdapter()
    /**
     * Set in onViewCreated before the profile picture's pre-draw callback, which reads it.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<*>


    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires before the fragment is started; results go
     * to SearchRequireFragment kind 1.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchRequireFragment(this, 1)
    )

    /**
     * Forwards to delegate unchanged; a null recyclerView throws here because of the non-null
     * assertion.
     */
    override fun onItemClick(recyclerView: RecyclerView?, adapter: FamilyListAdapter, viewModel: InspirationViewModel2, context: CocoBaseActivity, quest: Quest?, secondary: Boolean, activityResultLauncher: ActivityResultLauncher<Intent>?, viewTraceId: String?) {
        delegate.onItemClick(recyclerView!!, adapter, viewModel, context, quest, secondary, activityResultLauncher, viewTraceId)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RewardFragmentBinding
        get() = RewardFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = ViewModelFactoryProvider.scope(this)
        // Passes this fragment's own ViewModelStore and default creation extras to the resolver.
        this.viewModel = ViewModelResolver.resolve(FollowListViewModel::class, store, extras, scope) as FollowListViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        val pendingRoutes = args.recipes
        if (!pendingRoutes.isNullOrEmpty()) {
            super.openPendingRoute()
        }
        // Fetches only when rewards hold no value yet, so a view recreated over a view model that
        // already has data does not fetch again. Launching in viewModelScope lets the fetch
        // outlive this view.
        if (viewModel.rewardsLiveData.value == null) {
            val rewardsViewModel = viewModel
            rewardsViewModel.viewModelScope.launch {
                rewardsViewModel.fetchUserRewards(false)
            }
        }
        this.binding!!.userProfilePic.let {
            it.setSafeClickListener {
                openAccount()
            }
        }
        this.binding!!.rewardSettings.let {
            it.setSafeClickListener {
                settingsDialog()
            }
        }

        this.binding!!.userProfileShare.let {
            it.setSafeClickListener {
                sponsorProfile()
            }
        }
        this.binding!!.userProfileNotification.let {
            it.setSafeClickListener {
                openHistory()
            }
        }
        this.binding!!.userProfileFollowLl.let {
            it.setSafeClickListener {
                followerDialog()
            }
        }
        this.binding!!.userProfileFollowerLl.let {
            it.setSafeClickListener {
                followingDialog()
            }
        }
        val activity = requireActivity() as CocoBaseActivity
        val bus = activity.dependencies.bus
        // Any event on the bus scrolls the list back to the top. Adding the subscription to
        // disposables ties its disposal to theirs.
        val subscription = AdapterSubscription<Any>({ _ ->
            this.binding!!.rewardListItem.smoothScrollToPosition(0)
        }, ContactSchedulers.ERROR_HANDLER)
        bus.subscribe(subscription)
        disposables.add(subscription)
        // Uses lifecycleScope, which is bound to the fragment rather than to its view.
        lifecycleScope.launch {
            trackProfileView()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }
        viewModel.userLiveData2.observe(viewLifecycleOwner) {
            // Clearing comes first, so each emission rebuilds the list from scratch. A null user
            // leaves the adapter empty until tabRows appends.
            rewardAdapter.clear()
            it?.let { rewardAdapter.add(TopProfileItem(it)) }
        }
        // The selected tab's rows (RewardObserver 3: my photos, 4: liked recipes, each only in its mode) follow the user's
        // header (posted just after the photos) and the liked recipes, whichever arrives last.
        val tabRows = androidx.lifecycle.Observer<Any?> { _ -> viewModel.rewardsLiveData.value?.let { app.reward.RewardObserver(this, 3)(it) }; viewModel.searchResultLiveData.value?.let { app.reward.RewardObserver(this, 4)(it) } }
        // LiveData notifies observers in the order they were added, so tabRows runs after the
        // clearing observer above and appends below the header.
        viewModel.userLiveData2.observe(viewLifecycleOwner, tabRows)
        viewModel.userLiveData.observe(viewLifecycleOwner) { userProfile ->
            userProfile.let {
                // Description and collection are written only while empty, so later emissions do
                // not replace text already shown.
                if (binding.userProfileSchedule.text.isNullOrEmpty()) {
                    binding.userProfileSchedule.text = it.description
                }
                binding.userProfileUsername.text = it.username
                binding.userProfileDisplayName.text = it.name
                binding.userProfileFollowCount.text = it.followerCount.toString()
                binding.userProfileFollowingCount.text = it.followingCount.toString()
                if (binding.userProfileCollection.text.isNullOrEmpty()) {
                    binding.userProfileCollection.text = it.collection
                }
            }
            // Shows progress against a fixed 100€, e.g. progress 42 gives "42 / 100€".
            binding.rewardProgressResult.text = "${userProfile.progress} / 100€"
        }
        viewModel.rewardsLiveData.observe(viewLifecycleOwner) {
            // The empty-list toast is skipped when an error value is already present.
            if (it.isEmpty() && viewModel.errorLiveData.value == null) {
                toast("No item scanned")
            }
        }
        viewModel.searchResultLiveData.observe(viewLifecycleOwner) {
            // A null result is ignored. Otherwise the list is rebuilt with a header carrying no
            // user, then one RewardItem per scan with its flag false.
            it?.let {
                rewardAdapter.clear()
                rewardAdapter.add(TopProfileItem(null))
                it.forEach { scan ->
                    rewardAdapter.add(RewardItem(scan, false))
                }
            }
        }
        // Added after the rebuilding observer, so the tab rows land after the scan rows.
        viewModel.searchResultLiveData.observe(viewLifecycleOwner, tabRows)
        viewModel.notificationCount.observe(viewLifecycleOwner) { app.reward.RewardObserver(this, 0)(it) }
        this.binding!!.rewardListItem.let {
            // The flag left at its default (true, as ClickDispatchHelper passes it): a tapped photo turns the grid into the list.
            onItemClick(it, rewardAdapter, viewModel, requireActivity() as CocoBaseActivity, null, true, activityLauncher, null)
        }
        this.rewardAdapter.addItemListener(RewardAllListener(this@RewardFragment))
        this.rewardAdapter.addItemListener(RewardRecipesListener(this@RewardFragment))

        // The sheet starts collapsed. Its behavior is looked up again below and kept in
        // sheetBehavior.
        BottomSheetBehavior.from(this.binding!!.bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED

        EcoIngredientAdapterFactory(EcoIngredientList(), EcoIngredientList().also {
            it.add(BaseRecord.create(251, false, true), 2)
        }, 0, ArrayList<Any>()).applyTo(this.binding!!.userProfileShare)
        this.binding!!.rewardListItem.let {
            setWindowInsetsListener(it, InsetsListener(4))
        }

        sheetBehavior = BottomSheetBehavior.from(this.binding!!.bottomSheet)


        val listener = SheetStateListener(this, 1)
        sheetBehavior.addBottomSheetCallback(listener)
        // Header height is top inset + 60dp + 32dp. For example, a topInset of 72 with dpToPx
        // giving 180 and 96 yields 348. Reassigning layoutParams makes the view lay out again.
        this.binding!!.rewardHeader.layoutParams.let {
            val l = it as ConstraintLayout.LayoutParams
            l.height = (requireActivity() as BaseActivity).prefs.topInset + dpToPx(60f).toInt() + dpToPx(32f).toInt()
            this.binding!!.rewardHeader.layoutParams = l
        }
        val profilePic = this.binding!!.userProfilePic
        // Runs once, just before the profile picture first draws. It fixes the peek height at 60dp
        // plus the top inset and makes the sheet impossible to hide.
        OneShotPreDrawListener.add(profilePic) {
            with(sheetBehavior) {
                state = BottomSheetBehavior.STATE_COLLAPSED
                isHideable = false
                skipCollapsed = true
                peekHeight = (dpToPx(60f)).toInt() + (requireActivity() as BaseActivity).prefs.topInset
            }
        }

        with(sheetBehavior) {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // With fit-to-contents off, the sheet has a half-expanded state and honours
            // expandedOffset. halfExpandedRatio must lie strictly between 0 and 1 or
            // BottomSheetBehavior throws.
            isFitToContents = false
            halfExpandedRatio = 1e-05f
            // When fully expanded, the sheet's top stops at the same top inset + 60dp used for the
            // peek height.
            expandedOffset = ((requireActivity() as BaseActivity).prefs.topInset + dpToPx(60f).toInt())
        }
        this.binding!!.rewardListItem.addOnScrollListener(RewardScrollListener(this))

        // Enables the long-click handler only when args.user exists and at least one of its roles
        // has permission 2. Null roles leave it disabled.
        val scan = args.user
        if (scan != null) {
            var permission = false
            scan.roles?.forEach {
                if (it.permission == 2) permission = true
            }

            if (permission) {
                binding.rewardButton.setOnLongClickListener(RewardLongClickListener(this))
            }
        }

    }

    /** The reward row whose recipe picker is open, and its position; the picker's result (SearchRequireFragment kind 1) updates it. */
    val selection = RewardSelection()
}
