/*
 * Hosts a tabbed recipe feed: one RecyclerView whose content is driven by three header buttons,
 * tabs 0, 1 and 2. selectTab resets the list and the click sessions, writes the tab and page into
 * the view model, logs the switch and starts that tab's load. The view model's LiveData streams
 * then feed results back through observers, which stop the swipe-refresh spinner and forward the
 * data to PlaylistListCallback with a fixed integer code. The view model must be resolved in
 * onCreate before onViewCreated runs, and every method that reads binding!! needs a live view.
 */
package com.valnetec.cooking.ui.home.inspiration

import app.adapter.FamilyListAdapter
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.ui.base.CocoBaseActivity
import com.valnetec.cooking.databinding.FragmentPlaylistListBinding
import debug.DebugConfig
import app.billing.ViewModelFactoryProvider.scopeOf
import app.feed.FollowClickListener
import app.feed.PlaylistListCallback
import app.feed.PlaylistScrollListener
import app.feed.RecipeFeedViewModel
import app.feed2.FeedPresenter
import app.feed2.ItemClickListener
import records.BaseRecord
import schedulers.ContactSchedulers
import ingredients.EcoIngredientList as StyleSpec
import ingredients.EcoIngredientAdapterFactory as ViewStyler
import subscriptions.AdapterSubscription
import items.FamilyResults as ClickTrackingSession
import app.feed2.ClickDispatchHelper
import app.util2.setGone as gone
import viewmodel.ViewModelResolver.resolve as resolveViewModel

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import java.util.Objects

/**
 * ItemClickListener calls are delegated to itemBinder, so item clicks are handled by the
 * FeedPresenter passed in, or by a fresh one by default.
 */
class PlaylistListFragment(val itemBinder: FeedPresenter = FeedPresenter()) : BaseFragment<FragmentPlaylistListBinding>(), ItemClickListener by itemBinder {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaylistListBinding =
        FragmentPlaylistListBinding::inflate

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RecipeFeedViewModel

    /**
     * Handed to ClickDispatchHelper with homeCatList and emptied on every tab switch.
     */
    val listAdapter = FamilyListAdapter()
    /**
     * Receives the follow and quest listeners and is fully redrawn on each contact event.
     */
    val mainAdapter = FamilyListAdapter()

    /**
     * Insertion-ordered; selectTab clears every session value but keeps the keys.
     */
    val pendingJobs = LinkedHashMap<String, ClickTrackingSession>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's viewModelStore, which is why onViewCreated can read tabIndex
        // back after recreation.
        viewModel = resolveViewModel(
            RecipeFeedViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            scopeOf(this)
        )
        Objects.toString(savedInstanceState)
        DebugConfig.logger.debug()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only saved while the view is active, because binding!! would throw otherwise.
        if (isViewActive) {
            val binding = this.binding!!
            outState.apply {
                putBoolean("live", true)
                // A null layout manager stores null here, and the restore step's let then skips
                // it.
                putParcelable("listState", binding.homeCatList.layoutManager?.onSaveInstanceState())
            }
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        ClickDispatchHelper.dispatchClick(this, binding.homeCatList, listAdapter, viewModel, requireActivity() as CocoBaseActivity<*, *>, null, null, null, 240)

        analytics.logScreen("inspiration_screen")

        // For a route such as ["inspiration"], the default selectTab(1) below runs first. The
        // posted selectTab(0) runs later and overrides it. openPendingRoute runs for any non-empty
        // route.
        args.recipes?.let { route ->
            if (route.isNotEmpty()) {
                if (route.first() == "inspiration") {
                    binding.homeHeaderFriends.post {
                        selectTab(0, false)
                    }
                }

                super.openPendingRoute()
            }
        }

        // Shared background style for the header and the search button
        ArrayList<Any>()
        val baseStyle = StyleSpec()
        val accentStyle = StyleSpec()
        val layers = ArrayList<Any>()
        // Only accentStyle gets an entry, while baseStyle stays empty. Both views share the same
        // specs and layers list.
        accentStyle.put(BaseRecord.create(251, false, true), 2)
        ViewStyler(baseStyle, accentStyle, 0, layers).applyTo(binding.homeCatListHeader)
        ViewStyler(baseStyle, accentStyle, 0, layers).applyTo(binding.homeCatSearch)

        // A fresh start loads tab 1. After recreation only the header alphas are restored, with no
        // reload, because the LiveData observers below receive the latest stored values again.
        if (savedInstanceState == null) {
            selectTab(1, false)
        } else {
            updateTabAlpha(viewModel.tabIndex)
        }

        binding.homeHeaderFriends.setSafeClickListener { selectTab(0, false) }
        binding.homeHeaderDiscover.setSafeClickListener { selectTab(1, false) }
        binding.homeHeaderCategories.setSafeClickListener { selectTab(2, false) }
        // Reloads the current tab with clear set to true. selectTab enables this gesture only for
        // tab 0.
        binding.homeSwipeRefresh.setOnRefreshListener {
            selectTab(viewModel.tabIndex, true)
        }

        // Posted so that restoring the scroll position runs after the setup in this method has
        // finished.
        binding.homeCatListHeader.post {
            savedInstanceState?.getParcelable<Parcelable>("listState")?.let { state ->
                val binding = this@PlaylistListFragment.binding!!
                binding.homeCatList.layoutManager?.onRestoreInstanceState(state)
            }
        }

        binding.homeCatSearch.setSafeClickListener {
            openSearch()
        }

        binding.homeFriendsEmptyBtn.setSafeClickListener {
            selectTab(1, false)
        }

        binding.homeCatList.addOnScrollListener(PlaylistScrollListener(this))

        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.homeSwipeRefresh.isRefreshing = isLoading == true
            PlaylistListCallback(this, 0).invoke(isLoading == true)
        }

        viewModel.friendsLiveData.observe(viewLifecycleOwner) { friends ->
            binding.homeSwipeRefresh.isRefreshing = false
            // An empty friends list shows the empty-state view.
            binding.homeFriendsEmpty.visibility = if (friends.isEmpty()) View.VISIBLE else View.GONE
            PlaylistListCallback(this, 4).invoke(friends)
        }

        // RecyclerView holds back the restored layout state until mainAdapter has items, so a
        // position is not applied to an empty list.
        mainAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        val contactObserver = (requireActivity() as CocoBaseActivity<*, *>).dependencies.contactObserver
        // Redraws mainAdapter on each contact event. Adding it to disposables keeps it with the
        // fragment's other subscriptions.
        val subscription = AdapterSubscription<Any>({ mainAdapter.notifyDataSetChanged() }, ContactSchedulers.defaultErrorHandler)
        contactObserver.subscribe(subscription)
        disposables.add(subscription)

        mainAdapter.setFollowListener(FollowClickListener(this))

        mainAdapter.onQuestClick = { quest, isPrivate, view ->
            viewQuest(quest, isPrivate, false, view)
        }

        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            binding.homeSwipeRefresh.isRefreshing = false
            PlaylistListCallback(this, 1).invoke(state)
        }

        viewModel.discoverLiveData.observe(viewLifecycleOwner) { quests ->
            PlaylistListCallback(this, 3).invoke(quests)
            binding.homeSwipeRefresh.isRefreshing = false
            binding.homeFriendsEmpty.gone()
        }

        // The value is either a PendingContent or a List. For example, "categories" opens tab 2
        // without clearing, and any unknown view opens tab 1 with clearing and sets ticket to
        // null. The value is then reset to null so it is not handled again when re-observed. A
        // null value matches neither branch.
        viewModel.pendingLiveData.observe(viewLifecycleOwner) { triple ->
            if (triple is PendingContent) {
                binding.homeHeaderFriends.run {
                    post {
                        when (triple.pendingContentView) {
                            "inspiration" -> selectTab(0, true)
                            "categories" -> selectTab(2, false)
                            else -> {
                                selectTab(1, true)

                                viewModel.ticket.setValue(null)
                            }
                        }

                        viewModel.pendingLiveData.setValue(null)
                    }
                }
            } else if (triple is List<*>) {
                // The friends-of-friends suggestions (users/me/fof) for the discover carousel.
                PlaylistListCallback(this, 2).invoke(triple)
            }
        }
    }

    /**
     * Needs a live view because of binding!!, and posted callers rely on that too. The order is:
     * clear the sessions and list, adjust the views, mark loading, set the tab and page, start the
     * tab's load, then dim the headers.
     */
    fun selectTab(tab: Int, clear: Boolean) {
        pendingJobs.apply {
            values.forEach {
                it.clear()
            }
        }

        listAdapter.clear()

        val clickable = tab == 0
        val binding = this.binding!!
        with(binding) {
            // Pull-to-refresh is enabled only when tab is 0.
            homeSwipeRefresh.setEnabled(clickable)
            homeFriendsEmpty.gone()
        }

        // Set before loading so the loadingState observer shows the spinner straight away.
        viewModel.loadingState.setValue(true)
        viewModel.tabIndex = tab
        viewModel.page2 = 1

        when (tab) {
            0 -> {
                viewModel.getCache().logEvent("inspirationTab_event", mapOf("tab" to "friends"))

                // Runs in viewModelScope, so the load outlives the view and is cancelled only when
                // the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.loadFriends(clear)
                }
            }

            1 -> {
                viewModel.getCache().logEvent("inspirationTab_event", mapOf("tab" to "discover"))

                viewModel.viewModelScope.launch {
                    viewModel.loadHomeData()
                }
            }

            2 -> {
                viewModel.getCache().logEvent("inspirationTab_event", mapOf("tab" to "categories"))

                DebugConfig.logger.debug()

                val source = viewModel.currentSource
                val observer = viewModel.observer

                // Detaching the shared observer first means it listens to only one categories
                // source at a time.
                source?.removeObserver(observer)

                // Replace the previous categories source with a fresh one
                val repository = viewModel.getRepository()
                val categories = liveData<Any> { emit(repository.loadCategories()) }
                viewModel.currentSource = categories
                // observeForever makes the liveData builder active at once, so loadCategories
                // starts without a lifecycle owner.
                categories.observeForever(observer)
            }
        }

        updateTabAlpha(tab)
    }

    /**
     * The selected header is drawn at full opacity and the others at 0.3. For tab 2, friends and
     * discover get 0.3 and categories gets 1.0. Any value outside 0 to 2 dims all three.
     */
    fun updateTabAlpha(tab: Int) {
        val binding = this.binding!!
        binding.homeHeaderFriends.alpha = if (tab == 0) 1.0f else 0.3f
        binding.homeHeaderDiscover.alpha = if (tab == 1) 1.0f else 0.3f
        binding.homeHeaderCategories.alpha = if (tab == 2) 1.0f else 0.3f
    }
}
