/*
 * Shows one playlist's recipes in a ViewPager2, with a header image, a horizontal tag strip and a
 * loading indicator. onCreate logs the screen event, resolves the RecipeViewModel, copies or
 * builds the playlist from the navigation arguments and, on a fresh start only, gives the view
 * model the key to load. onViewCreated sets up the header and observes the view model's data and
 * loading state. Only while the pager has no adapter does it bind the page helper, create the
 * RecipesAdapter, and set up the tag list and shared-element mapping. Each non-null recipe list is
 * pushed into the adapter after a post, and the page helper gets the current item once the next
 * layout pass ends.
 */
package com.valnetec.cooking.ui.home.inspiration

import com.mikepenz.fastadapter.GenericFastAdapter as EcoIngredientAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.SharedElementCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.user.Quest
import com.facebook.appevents.i
import com.google.gson.Gson
import com.valnetec.cooking.databinding.RecipePagerBinding
import items.FamilyResults
import ktx.selectionOf
import app.extensions.setSafeClickListener
import playlist.PlaylistPageHost
import ui.recipe.playlist.PlaylistPager
import ui.recipe.playlist.RecipeViewModel
import ui.recipe.playlist.RecipesAdapter
import app.feed.RecipePagerFragmentArgs
import app.feed.RecipePagerPageListener
import app.bridge2.MultiTypeHandler
import records.BaseRecord
import viewmodel.ViewModelResolver.resolve as resolveViewModel
import app.billing.ViewModelFactoryProvider.scopeOf as componentScope
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.util2.DailyReminderScheduler as ScreenUtils
import app.util2.setGone as gone
import app.util2.setVisible as visible

/**
 * Implements PlaylistPageHost by forwarding bindPage to pageHelper, which onViewCreated calls with
 * this fragment's own pager, background and container.
 */
class RecipePagerFragment : BaseFragment<RecipePagerBinding>(),
    PlaylistPageHost {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecipePagerBinding get() = RecipePagerBinding::inflate

    /**
     * Assigned in onCreate, so it must not be read before then; onDestroy and every observer rely
     * on it.
     */
    internal lateinit var viewModel: RecipeViewModel
    internal val pageHelper = PlaylistPager()

    override fun bindPage(
        viewPager: ViewPager2?,
        bg: View,
        baseActivity: BaseActivity<*, *>?,
        isSlideActivity: Boolean,
        quest: Quest?,
        container: View?
    ) {
        // Both viewPager and baseActivity are asserted non-null, so passing null for either throws
        // even though the signature allows it.
        pageHelper.attach(viewPager!!, bg, baseActivity!!, isSlideActivity, quest, container)
    }

    private val pagerArgs by navArgs<RecipePagerFragmentArgs>()
    /**
     * Null only when there is no playlist argument and the widget type is neither
     * HORIZONTAL_CIRCLE_NEW nor QUEST; onCreate and onViewCreated dereference it with !!, so other
     * widget types need a playlist argument.
     */
    var playlist: PlaylistsResponse? = null

    lateinit var widgetType: WidgetType

    var titleImage: ImageView? = null
    /**
     * Tag ids read back from saved state; an empty saved array is stored as null so that no
     * selection has a single representation.
     */
    var savedTags: Set<Int>? = null
    /**
     * True while the view model's data is null, and reset when a non-null list arrives.
     */
    var pendingRestore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a playlist argument the event carries its id and name; without one, the widget type
        // is logged as the playlist name.
        pagerArgs.playlist?.let { playlistsResponse ->
            analytics.logEvent(
                "playlist_screen",
                mapOf(
                    "playlistId" to playlistsResponse.id,
                    "playlistName" to playlistsResponse.name
                )
            )
        } ?: let {
            analytics.logEvent(
                "playlist_screen",
                mapOf("playlistName" to pagerArgs.widgetType)
            )
        }

        // Set here because onViewCreated casts this transition to TransitionSet when adding its
        // end listener.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_up_fade)

        // Resolved against this fragment's viewModelStore, so the same RecipeViewModel instance is
        // returned after a configuration change.
        viewModel = resolveViewModel(
            RecipeViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            componentScope(this)
        ) as RecipeViewModel

        // Copies the argument playlist through a JSON round trip
        playlist = pagerArgs.playlist?.let {
            Gson().fromJson(Gson().toJson(it), PlaylistsResponse::class.java)
        }
        widgetType =
            pagerArgs.widgetType
        val playlistId = pagerArgs.playlistId
        // Two widget types replace the playlist entirely: HORIZONTAL_CIRCLE_NEW gets a synthetic
        // playlist with id and slug "new", and QUEST one whose id is the playlistId argument,
        // which must then be non-null.
        if (widgetType == WidgetType.HORIZONTAL_CIRCLE_NEW) {
            playlist = PlaylistsResponse(
                id = "new",
                slug = "new",
                position = 0,
                contains = emptyList()
            )
        } else if (widgetType == WidgetType.QUEST) {
            playlist = PlaylistsResponse(
                id = playlistId!!,
                slug = "quest",
                color1 = "#000000",
                position = 0,
                contains = emptyList()
            )
        }

        // Only on a fresh start, since a recreated fragment reuses the view model that already
        // holds its key. The slugs "likes", "new" and "hot" are used as the key directly; any
        // other playlist is keyed by id, so slug "pasta" with id "42" gives key "42".
        if (savedInstanceState == null) {
            viewModel.setPlaylistKey(
                if (listOf(
                        "likes",
                        "new",
                        "hot"
                    ).contains(playlist?.slug)
                ) playlist!!.slug else playlist!!.id
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val binding = this.binding!!
        // MOSAIC and VERTICAL_LIST postpone the enter transition while the pager has no adapter
        // yet; in every other case the pager is made fully opaque at once.
        if (listOf(
                WidgetType.MOSAIC,
                WidgetType.VERTICAL_LIST
            ).contains(widgetType) && binding.categoryVp.adapter == null
        ) {
            postponeEnterTransition()
        } else {
            binding.categoryVp.alpha = 1f
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the header drawables kept on the repository, which onViewCreated reuses as the
        // title image for some widget types.
        viewModel.repository.searchViewHolder = null
        viewModel.repository.searchViewHolderRecent = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves only while the view exists and the tag list has a layout manager: the saved tags
        // (null when none), the current pager page and the tag list's scroll state.
        if (isViewActive) {
            val binding = this.binding!!
            val layoutManager = binding.rvTags.layoutManager
            if (layoutManager != null) {
                outState.putIntArray(
                    "savedTags",
                    savedTags?.toIntArray()
                )
                outState.putInt(
                    "currentItem",
                    binding.categoryVp.currentItem
                )
                outState.putParcelable(
                    "recyclerViewState",
                    layoutManager.onSaveInstanceState()
                )
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Created with the fragment and given footerItem at index 0 in init, before any view exists;
     * onViewCreated later sets it as the tag list's adapter.
     */
    val concatAdapter = EcoIngredientAdapter()
    val footerItem = FamilyResults()

    init {
        concatAdapter.addAdapter(0, footerItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        val titleSpecs = EcoIngredientList()
        val tagSpecs = EcoIngredientList()
        val extraSpecs = ArrayList<Any>()

        // The cooked container gets a factory with empty title and extra specs and a single tag
        // spec.
        tagSpecs.add(BaseRecord.create(253, true, false), 8)
        EcoIngredientAdapterFactory(
            titleSpecs,
            tagSpecs,
            0,
            extraSpecs
        ).attachTo(binding.categoryCooked)


        // Restores the tags saved in onSaveInstanceState, turning an empty array into null.
        savedInstanceState?.let {
            savedTags = it.getIntArray("savedTags")?.toSet()
            if (savedTags?.isEmpty() == true) savedTags = null
        }

        // Header image source depends on the widget type: MOSAIC, VERTICAL_LIST and HIGHLIGHT
        // reuse the repository's cached drawable when one exists, HORIZONTAL_SQUARE loads the
        // widget image joined to MyApp.imageBaseUrl, and any other type loads playListImage.
        if (listOf(
                WidgetType.MOSAIC,
                WidgetType.VERTICAL_LIST,
                WidgetType.HIGHLIGHT
            ).contains(widgetType)
        ) {
            viewModel.repository.searchViewHolder?.let {
                binding.categoryTitle.setImageDrawable(it)
            }
        } else if (listOf(WidgetType.HORIZONTAL_SQUARE).contains(widgetType)) {
            i.H(
                binding.categoryTitle,
                androidx.camera.camera2.internal.n.C(MyApp.imageBaseUrl, playlist?.widgetInfos?.image),
                null, null, null, false, null, 126
            )
        } else {
            i.H(binding.categoryTitle, playlist?.playListImage, null, null, null, false, null, 126)
        }

        // A null value only marks a pending restore. A list hides the loader and is applied inside
        // a post, which reads binding again because it runs later. A one-shot layout listener
        // removes itself first, then reports the pager's current item to the page helper and
        // refreshes visibility.
        viewModel.data.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                pendingRestore = true
            } else {
                binding.loadingView.hideLoading()
                pendingRestore = false
                binding.categoryVp.post {
                    val binding = this@RecipePagerFragment.binding!!
                    binding.categoryVp.invalidate()
                    (binding.categoryVp.adapter as? RecipesAdapter)?.updateRecipes(data.toMutableList(), true)
                    binding.categoryVp.viewTreeObserver.addOnGlobalLayoutListener(object :
                        OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val binding = this@RecipePagerFragment.binding!!
                            binding.categoryVp.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            pageHelper.listener?.setCurrentFromAdapterBind(binding.categoryVp.currentItem)
                            pageHelper.notifyVisibility()
                        }
                    })
                }
            }
        }

        // Shows the loader while the view model reports any loading and hides it otherwise.
        viewModel.loadingMap.observe(viewLifecycleOwner) { anyLoading ->
            if (anyLoading) binding.loadingView.showLoading()
            else binding.loadingView.hideLoading()
        }

        // Everything below runs only while the pager has no adapter, so a pager that already has
        // one keeps its existing listeners, adapter and transition callbacks.
        if (binding.categoryVp.adapter != null) return


        (binding.toolbar.back as AppCompatImageView).setSafeClickListener {
            // Guards against a click arriving after the fragment is detached, where
            // requireActivity would throw.
            if (!isAdded) return@setSafeClickListener
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.categorySearch.setSafeClickListener { }

        // This fragment serves as its own PlaylistPageHost; quest is not passed here.
        bindPage(
            viewPager = binding.categoryVp,
            bg = binding.categoryBg,
            baseActivity = requireActivity() as BaseActivity<*, *>,
            isSlideActivity = false,
            container = binding.categoryCooked
        )

        // These four types load playListImage under the image base URL into the header, while
        // HORIZONTAL_CIRCLE shows the playlist description as its title instead.
        if (listOf(
                WidgetType.MOSAIC,
                WidgetType.VERTICAL_LIST,
                WidgetType.HORIZONTAL_SQUARE,
                WidgetType.HIGHLIGHT
            ).contains(widgetType)
        ) {
            i.H(
                binding.categoryTitle,
                androidx.camera.camera2.internal.n.C(MyApp.imageBaseUrl, playlist!!.playListImage),
                null, null, null, false, null, 126
            )
        } else if (widgetType == WidgetType.HORIZONTAL_CIRCLE) {
            binding.playlistTitle.text = playlist!!.description
        }

        // Quest pages hide both the back button and search.
        if (widgetType == WidgetType.QUEST) {
            (binding.toolbar.back as AppCompatImageView).gone()
            binding.categorySearch.gone()
        }
        if (widgetType == WidgetType.HORIZONTAL_CIRCLE_NEW) {
            binding.categoryTitleNew.visible()
            binding.categoryTitleNewIv.visible()
        }
        // Applied only when the playlist yields a parsed color, converted to an int for
        // setBackgroundColor.
        playlist?.parseColor?.let {
            binding.categoryBg.setBackgroundColor(it.toInt())
        }

        binding.categoryVp.registerOnPageChangeCallback(RecipePagerPageListener(this))
        // Needs a non-null playlist. isQuest and fromLike come from the widget type, and
        // screenHeight is the display height converted from pixels to dp.
        binding.categoryVp.adapter = RecipesAdapter(
            playlist!!,
            requireActivity(),
            viewModel,
            pagerFragment = MultiTypeHandler(this, 0),
            isQuest = widgetType == WidgetType.QUEST,
            fromLike = widgetType == WidgetType.HORIZONTAL_CIRCLE_NEW
        ).apply {
            screenHeight = ScreenUtils.pxToDp(
                displayInfo.screenSize.y,
                requireContext()
            )
            setupPageTransformer(binding.categoryVp)
        }

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so tags scroll sideways.
        binding.rvTags.layoutManager = LinearLayoutManager(requireContext(), 0, false)
        // Tags allow multiple selections and deselection; the selection listener does nothing.
        val selection = selectionOf(concatAdapter)
        selection.isSelectable = true
        selection.multiSelect = true
        selection.allowDeselection = true
        selection.selectionListener = { _, _ -> }
        binding.rvTags.adapter = concatAdapter
        (sharedElementEnterTransition as TransitionSet).addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                val binding = this@RecipePagerFragment.binding!!
                pageHelper.listener?.setCurrentSafe(binding.categoryVp.currentItem)
            }
        })
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // ViewPager2's first child is its internal RecyclerView, so the view tagged "shared"
            // is looked up in the view holder at the listener's current position. If the position,
            // holder or tagged view is missing, the mapping is left as the framework supplied it.
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                val currentPosition = pageHelper.listener?.current ?: return
                val binding = this@RecipePagerFragment.binding!!
                val viewHolder =
                    (binding.categoryVp.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(currentPosition)
                val root = viewHolder?.itemView ?: return
                val sharedView = root.findViewWithTag<View>("shared")
                if (sharedView != null) {
                    sharedElements["shared"] = sharedView
                }
            }
        })
    }

    /** Set once the tag selection differs from the one the screen started with. */
    var selectionChanged = false
}
