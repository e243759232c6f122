/*
 * Drives a search page that shows a hint, tappable example chips and a ViewPager2 of recipe
 * playlists. It restores recipeMode, currentSuggest and searchMode from saved state, or takes
 * recipeMode from navigation arguments on a first launch. Every text change goes straight to one
 * callback and, after a 600 ms debounce, to a second one. Playlist and suggestion results come
 * from RecipeViewModel through view-lifecycle observers. clearRecipeResults empties the pager with
 * a DiffUtil pass, so the pager gets item-removal updates.
 */
package com.valnetec.cooking.ui.home.inspiration

import app.feed.SearchFocusAction
import app.feed.SearchFragmentArgs
import app.feed.SearchPageChangeCallback
import app.feed.SearchRecipeInflater
import app.feed.SearchResultsCallback
import app.bridge2.MultiTypeHandler
import callback.TextEventCallback
import com.valnetec.cooking.databinding.SearchBinding
import com.valnetec.cooking.models.user.Quest
import app.recipe.ui.ActionRunner
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.ui.base.CocoBaseActivity
import callbacks.ActivityInjector as ReportDialogHolder
import bridge.DispatchHandler
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.account.LambdaObserver
import ui.recipe.playlist.RecipeDiffCallback as PlaylistDiffCallback
import playlist.PlaylistPageHost
import ui.recipe.playlist.PlaylistPager
import ui.recipe.playlist.RecipeViewModel
import ui.recipe.playlist.RecipesAdapter
import records.BaseRecord
import text.PhoneTextWatcher
import app.util2.setVisible
import clicks.setOnClick
import app.auth.EditorActionListener
import app.auth.FragmentArgumentsProvider
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions

class SearchFragment : BaseFragment<SearchBinding>(), PlaylistPageHost {
    /**
     * Assigned in onCreate, which runs before onViewCreated observes its LiveData.
     */
    lateinit var viewModelRecipe: RecipeViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SearchBinding get() = SearchRecipeInflater

    private val pageAnimator = PlaylistPager()
    /**
     * Created on first access; SYNCHRONIZED guarantees one instance even if first reads race
     * across threads.
     */
    val reportDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ReportDialogHolder(this, 18))

    override fun bindPage(
        vp: ViewPager2?,
        bg: View,
        activity: CocoBaseActivity<*, *>?,
        handleControls: Boolean,
        df: Quest?,
        popupParent: View?
    ) {
        // Both vp and activity are force-unwrapped, so passing null throws NullPointerException
        // before the pager is attached.
        pageAnimator.attach(vp!!, bg, activity!!,handleControls,df,popupParent)
    }

    /**
     * Read only when there is no saved state; the saved bundle takes priority.
     */
    private val navArgs: SearchFragmentArgs by NavArgsLazy(SearchFragmentArgs::class, FragmentArgumentsProvider(this, 2))
    private var recipeMode = true
    var suggestions: ArrayList<Any>? = null
    var searchMode: SearchMode = SearchMode.SUGGEST
    var currentSuggest: String? = null

    /**
     * A saved bundle wins over navigation arguments, so a recreated fragment keeps the user's
     * mode. A missing recipeMode key reads as false, and a missing or foreign searchMode falls
     * back to SUGGEST.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelRecipe = getViewModel<RecipeViewModel>()
        savedInstanceState?.let {
            recipeMode = it.getBoolean("recipeMode")
            currentSuggest = it.getString("currentSuggest")
            searchMode = it.getSerializable("searchMode") as? SearchMode ?: SearchMode.SUGGEST
        } ?: run {
            recipeMode = navArgs.recipeMode
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard before super.onDestroyView while the focused view still exists; the
        // context is cast to Activity, and with no focused view nothing is hidden.
        val context = requireContext()
        val inputMethodManager =
            context.getSystemService("input_method") as InputMethodManager
        val currentFocus = (context as Activity).currentFocus
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        super.onDestroyView()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("recipeMode", recipeMode)
        outState.putString("currentSuggest", this.currentSuggest)
        outState.putSerializable("searchMode", searchMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        analytics.logScreen("search_screen")

        val baseItems = EcoIngredientList()
        val extraItems = EcoIngredientList()
        val entries = ArrayList<Any>()
        extraItems.add(BaseRecord.create(253, true, false), 8)
        EcoIngredientAdapterFactory(baseItems, extraItems, 0, entries).applyTo(binding.searchHint)

        // PRODUCT mode skips requesting focus, but showKeyboard is still called in every mode.
        if (searchMode != SearchMode.PRODUCT) {
            binding.searchFieldEt.requestFocus()
        }
        showKeyboard(binding.searchFieldEt)
        binding.searchFieldBgClean.setOnClick(SearchFocusAction(this, 0))
        binding.searchFieldBg.setOnClick(SearchFocusAction(this, 1))

        // One tappable example chip per entry of the examples array
        val examples = resources.getStringArray(2130903052)
        for (example in examples) {
            val item = layoutInflater.inflate(2131558773, binding.searchExamples, false)
            val label = item.findViewById<TextView>(2131363700)
            label.text = example
            label.setOnClick(ActionRunner(1, this, example))
            // The Flow helper tracks its views by id, so each chip needs a unique generated id
            // before it is added to both the container and the flow.
            item.id = View.generateViewId()
            binding.searchExamples.addView(item)
            binding.searchExamplesFlow.addView(item)
        }

        val activity = requireActivity() as CocoBaseActivity<*, *>
        // The root view serves as the page background, and searchHint is the parent for popups.
        bindPage(binding.searchVp, binding.searchRoot, activity, true, popupParent = binding.searchHint)
        binding.searchVp.registerOnPageChangeCallback(SearchPageChangeCallback(this))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked when the view is recreated.
        viewModelRecipe.searchPlaylists.observe(viewLifecycleOwner, LambdaObserver(16, SearchResultsCallback(this, 0)))
        viewModelRecipe.searchSuggests.observe(viewLifecycleOwner, LambdaObserver(16, SearchResultsCallback(this, 1)))

        binding.searchFieldBack.setOnClick(SearchFocusAction(this, 2))

        val textChanges = PhoneTextWatcher(binding.searchFieldEt, 1).skipInitialValue()
        val textObserver = TextEventCallback(this, 6)
        // Each text change goes to textObserver first, then passes a 600 ms debounce before
        // reaching the subscriber.
        val source = textChanges.doOnNext(textObserver)
            .debounce(600L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // Functions.ON_ERROR_MISSING reports stream errors to RxJavaPlugins rather than handling
        // them here.
        val subscriber = source.subscribe(TextEventCallback(this, 5), Functions.ON_ERROR_MISSING)
        disposables.add(subscriber)

        // Editor actions on the search field go to EditorActionListener, alongside the debounced
        // text stream.
        binding.searchFieldEt.setOnEditorActionListener(EditorActionListener(this, 2))
    }

    /**
     * Shows the example view at full opacity, then, if the pager has an adapter, diffs the current
     * playlist against an empty list. The diff is computed before the list is replaced because the
     * callback reads the old items, so five items dispatch five removals. A null adapter skips the
     * diff; any adapter that is not a RecipesAdapter throws ClassCastException.
     */
    fun clearRecipeResults() {
        val binding = this.binding!!
        binding.searchRecipeExample.setVisible()
        binding.searchRecipeExample.alpha = 1f
        (binding.searchVp.adapter as RecipesAdapter?)?.let { recipesAdapter ->
            val df = recipesAdapter.playlist
            val result = DiffUtil.calculateDiff(PlaylistDiffCallback(df.contains, ArrayList()))
            df.contains = ArrayList()
            result.dispatchUpdatesTo(AdapterListUpdateCallback(recipesAdapter))
        }
    }
}
