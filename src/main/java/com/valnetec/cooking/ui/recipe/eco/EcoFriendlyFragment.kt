/*
 * Shows a recipe pager with a search field, an ingredient list and a horizontal strip of selected
 * ingredients. onCreate resolves the view model and sets a placeholder playlist; onViewCreated
 * needs both, since it wires adapters, click actions and observers. View-model LiveData reaches
 * the fragment through EcoFriendlyDataHandler instances told apart by index, and typing reaches it
 * through two debounced Rx streams whose subscriptions go into disposables. clearSearch puts the
 * views back into their category state.
 */
package com.valnetec.cooking.ui.recipe.eco

import com.valnetec.cooking.databinding.FragmentEcoFriendlyBinding
import records.BaseRecord
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import com.valnetec.cooking.ui.base.CocoBaseActivity as BaseActivity
import app.recipe.ui.BaseFragment
import app.billing.ViewModelFactoryProvider
import app.feed.EcoIngredientAdapter
import recipe.ecofriendly.addDelegate
import recipe.ecofriendly.onItemClick
import util.DensityUtils
import effects.ConfettiLauncher
import viewmodel.ViewModelResolver
import observables.SearchChangeObservable
import text.PhoneTextWatcher
import subscriptions.AdapterSubscription
import schedulers.ContactSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import items.FamilyResults
import app.adapter.FamilyListAdapter
import app.lanrelia.FunctionObserver
import handlers.SearchTextHandler
import keyboard.KeyboardUtils
import app.feed.TransitionEndListener
import recipe.ecofriendly.EcoFriendlyAction
import recipe.ecofriendly.EcoFriendlyBindingInflater
import recipe.ecofriendly.EcoFriendlyClickAction
import ecofriendly.EcoFriendlyDataHandler
import recipe.ecofriendly.EcoFriendlyScrollListener
import app.challenge.ChallengeDetailLoader as EcoFriendlyViewModel
import recipe.ecofriendly.EcoPageChangeListener
import recipe.ecofriendly.SearchFocusConsumer
import playlist.PlaylistPageHost as PlaylistCallbacks
import ui.recipe.playlist.PlaylistPager
import ui.recipe.playlist.RecipesAdapter
import app.util2.DailyReminderScheduler as DisplayInfo
import app.util2.KeyboardLayoutListener
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.user.Quest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2

import java.util.concurrent.TimeUnit

class EcoFriendlyFragment : BaseFragment<FragmentEcoFriendlyBinding>(), PlaylistCallbacks {

    /**
     * Hands its arguments to filterState.attach. The !! on pager and activity throw
     * NullPointerException when either is null. The call in onViewCreated leaves recipe out, so it
     * gets the default declared by PlaylistCallbacks.
     */
    override fun bindPage(
        pager: ViewPager2?,
        bg: View,
        activity: BaseActivity<*, *>?,
        isForward: Boolean,
        recipe: Quest?,
        currentBtn: View?
    ) {
        filterState.attach(
            pager!!,
            bg,
            activity!!,
            isForward,
            recipe,
            currentBtn
        )
    }

    /**
     * Built with the fragment, so it already exists when onViewCreated calls bindPage.
     */
    val filterState = PlaylistPager()
    var query: String = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEcoFriendlyBinding get() {
        return EcoFriendlyBindingInflater
    }

    /**
     * Set in onCreate to an empty "new" playlist. onViewCreated reads it with !! to build the
     * pager adapter, which relies on onCreate having run first.
     */
    var playlist: PlaylistsResponse? = null
    /**
     * Assigned in onCreate. Every observer and the pager adapter in onViewCreated read it, and a
     * read before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EcoFriendlyViewModel

    /**
     * Registered with ingredientsAdapter under delegate key 0; it is the same instance that
     * clearSearch resets.
     */
    val selection: FamilyResults = FamilyResults()
    val ingredientsAdapter: EcoIngredientAdapter = EcoIngredientAdapter().apply {
        addDelegate(0, selection)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logScreen("ecoFriendly_screen")
        // onViewCreated casts this transition to TransitionSet to attach its end listener, so the
        // inflated resource must yield a TransitionSet or that cast throws ClassCastException.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        // Resolved against this fragment's own viewModelStore, so the view model is scoped to the
        // fragment and not shared with the activity.
        viewModel = ViewModelResolver.resolve(
            EcoFriendlyViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ViewModelFactoryProvider.scopeOf(this)
        )
        playlist = PlaylistsResponse(
            "new", "new",
            contains = emptyList()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ingredientDecoration = EcoIngredientList()
        val headerDecoration = EcoIngredientList()
        val headers = ArrayList<Any>()
        val dashedDivider = BaseRecord.create(253, true, false)
        headerDecoration.add(dashedDivider, 8)
        // All three factories share the same two decoration lists and header list. The recipe
        // pager, the ingredient list and categoryCooked therefore get one common setup, including
        // the record added to headerDecoration just above.
        EcoIngredientAdapterFactory(ingredientDecoration, headerDecoration, 0, headers).attach(
            binding!!.recipesPager
        )
        EcoIngredientAdapterFactory(ingredientDecoration, headerDecoration, 0, headers).attach(
            binding!!.ecoFriendlyIngredients
        )
        EcoIngredientAdapterFactory(ingredientDecoration, headerDecoration, 0, headers).attach(
            binding!!.categoryCooked
        )

        // Each data source gets its own EcoFriendlyDataHandler, picked by an index from 0 to 4 in
        // this method. Observing with the view lifecycle owner drops these observers when the view
        // is destroyed, so a recreated view does not pile up duplicates.
        viewModel.recipes.observe(
            getViewLifecycleOwner(),
            FunctionObserver(3, EcoFriendlyDataHandler(this, 0))
        )

        viewModel.recipesLoading.observe(
            getViewLifecycleOwner(),
            FunctionObserver(3, EcoFriendlyDataHandler(this, 1))
        )

        binding!!.categoryBg.isSelected = true

        // The index given to each EcoFriendlyAction, 0 to 4 across this method, selects which
        // fragment action that click runs.
        ConfettiLauncher.setClickListener(binding!!.searchFieldBgClean, EcoFriendlyAction(this, 0))
        ConfettiLauncher.setClickListener(binding!!.searchFieldIcon, EcoFriendlyAction(this, 1))
        ConfettiLauncher.setClickListener(binding!!.categoryBack, EcoFriendlyAction(this, 2))
        // Passes isForward false and categoryCooked as the current button. The pager has no
        // adapter yet at this point, because the adapter is set a few lines below.
        bindPage(
            binding!!.recipesPager,
            binding!!.categoryBg,
            requireActivity() as BaseActivity<*, *>,
            false,
            currentBtn = binding!!.categoryCooked
        )

        ConfettiLauncher.setClickListener(binding!!.categoryCooked, EcoFriendlyAction(this, 3))
        binding!!.recipesPager.registerOnPageChangeCallback(EcoPageChangeListener(this))
        binding!!.recipesPager.adapter = RecipesAdapter(
            playlist!!,
            requireActivity(),
            viewModel,
            isEcoFriendly = true
        ).apply {
            // Gives the adapter the screen height from displayInfo after DisplayInfo.pxToDp
            // conversion. It then lets the adapter install its page transformer on the pager it is
            // attached to.
            screenHeight = DisplayInfo.pxToDp(
                displayInfo.screenSize.y,
                requireContext()
            )
            setupPageTransformer(binding!!.recipesPager)
        }
        val decoration = GridAutofitLayoutManager(requireContext())
        binding!!.ecoFriendlyIngredients.layoutManager = decoration
        binding!!.ecoFriendlyIngredients.adapter = ingredientsAdapter

        // The 500 ms debounce means SearchTextHandler receives only the text left once typing
        // pauses. observeOn moves delivery to the main thread, and adding the subscription to
        // disposables ties its disposal to that container.
        val searchTexts = PhoneTextWatcher(binding!!.searchFieldEt, 1)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(UiSchedulers.mainThread())
        val searchObserver = AdapterSubscription(
            SearchTextHandler(this, 11),
            ContactSchedulers.defaultErrorHandler
        )
        searchTexts.subscribe(searchObserver)
        disposables.add(searchObserver)

        // This second stream comes from the same field with mode 0. Its debounce is only 100 ms,
        // so SearchFocusConsumer reacts well before the 500 ms text search fires.
        val focusChanges = SearchChangeObservable(PhoneTextWatcher(binding!!.searchFieldEt, 0), 0)
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(UiSchedulers.mainThread())
        val focusObserver = AdapterSubscription(
            SearchFocusConsumer(this),
            ContactSchedulers.defaultErrorHandler
        )
        focusChanges.subscribe(focusObserver)
        disposables.add(focusObserver)

        binding!!.ecoFriendlyIngredients.addOnScrollListener(EcoFriendlyScrollListener(this))

        viewModel.ingredients.observe(
            getViewLifecycleOwner(),
            FunctionObserver(3, EcoFriendlyDataHandler(this, 2))
        )
        ConfettiLauncher.setClickListener(binding!!.ecoFriendlyIngredientsEmpty, EcoFriendlyAction(this, 4))

        viewModel.ingredientsMode.observe(
            getViewLifecycleOwner(),
            FunctionObserver(3, EcoFriendlyDataHandler(this, 3))
        )

        // Click actions 0 and 1 keep taps in the ingredient list apart from taps in the
        // selected-ingredient strip.
        ingredientsAdapter.onItemClick = EcoFriendlyClickAction(0, this)
        // Orientation 0 is horizontal and not reversed, so the selected ingredients scroll
        // sideways in one row.
        val decoration2 = LinearLayoutManager(requireContext(), 0, false)
        binding!!.ecoFriendlyIngredientsSelected.layoutManager = decoration2
        // selectedAdapter is declared at the bottom of the class, but every property initializer
        // runs at construction, so it is ready by now.
        binding!!.ecoFriendlyIngredientsSelected.adapter = selectedAdapter

        viewModel.selectedIngredients.observe(
            getViewLifecycleOwner(),
            FunctionObserver(3, EcoFriendlyDataHandler(this, 4))
        )

        selectedAdapter.onItemClick = EcoFriendlyClickAction(1, this)

        (sharedElementEnterTransition as TransitionSet).addListener(TransitionEndListener(this, 2))
    }

    // Resets the search and shows the category pager again
    fun clearSearch() {
        binding!!.searchFieldEt.run {
            // Focus is cleared first, before the keyboard is hidden and the text emptied.
            clearFocus()
            // Loads KeyboardLayoutListener before the keyboard is hidden
            KeyboardLayoutListener.cache
            KeyboardUtils.hideKeyboard(this)
            text.clear()
        }
        // Resets the same FamilyResults that ingredientsAdapter holds as its delegate.
        selection.reset()
        // Hides both the empty view and the result list and shows the selected strip and pager,
        // whatever state the search had left them in.
        binding!!.ecoFriendlyIngredientsEmpty.setGone()
        binding!!.ecoFriendlyIngredients.setGone()
        binding!!.ecoFriendlyIngredientsSelected.setVisible()
        binding!!.recipesPager.setVisible()
    }

    /**
     * Created with the fragment; onViewCreated attaches it to the selected strip and gives it
     * click action index 1.
     */
    val selectedAdapter: FamilyListAdapter = FamilyListAdapter()
}
