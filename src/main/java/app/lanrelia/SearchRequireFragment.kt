package app.lanrelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.valnetec.cooking.databinding.FragmentSearchRequireBinding
import ingredients.EcoIngredientAdapterFactory
import ingredients.EcoIngredientList
import app.adapter.FamilyListAdapter
import app.feed.TransitionEndListener
import records.BaseRecord
import app.recipe.ui.BaseFragment
import app.lanrelia.PaginationScrollListener
import app.ui.onSafeClick
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.eco.GridAutofitLayoutManager
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit

/**
 * Search screen where typed text drives debounced family lookups and the result grid loads further
 * pages as it scrolls.
 */
class SearchRequireFragment :
    BaseFragment<FragmentSearchRequireBinding>() {

    var searchInputQuery = ""
    lateinit var familiesViewModel: FamiliesViewModel
    val ecoListAdapter: FamilyListAdapter = FamilyListAdapter()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchRequireBinding get() =
        FragmentSearchRequireBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logScreen("searchRequireAddRecipe_screen")
        // Set before the view exists so it applies on entry; the TransitionSet cast in
        // onViewCreated relies on this resource.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        familiesViewModel = getViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ecoIngredientList = EcoIngredientList()
        val ecoIngredientsTest = EcoIngredientList()
        val containers = mutableListOf<String>()
        ecoIngredientsTest.add(
            BaseRecord.create(253, true, false),
            8
        )
        EcoIngredientAdapterFactory(
            ecoIngredientList,
            ecoIngredientsTest, 0, containers
        ).attachTo(binding!!.ecoFriendlyIngredients)
        // A marquee TextView scrolls only while selected.
        binding!!.marqueeTitle.isSelected = true
        binding!!.searchFieldEt.requestFocus()
        binding!!.searchFieldBgClean.onSafeClick {
            binding!!.searchFieldEt.text.clear()
        }
        binding!!.searchFieldBack.onSafeClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding!!.categoryBack.onSafeClick {
            binding!!.apply {
                ecoFriendlyIngredientsBtn.isVisible = true
                ecoFriendlyIngredients.isVisible = true
                categoryBack.isVisible = false
            }
        }

        val gridLayoutManager = GridAutofitLayoutManager(requireContext())
        binding!!.ecoFriendlyIngredients.layoutManager = gridLayoutManager
        binding!!.ecoFriendlyIngredients.setAdapter(ecoListAdapter)
        // Text events are debounced 500 ms so work runs only after typing pauses; the subscription
        // is held in compositeDisposable.
        binding!!.searchFieldEt.afterTextChangeEvents()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                InspirationViewModel(
                    this@SearchRequireFragment
                )
            )
            .apply {
                compositeDisposable.add(this)
            }

        // skipInitialValue drops the text emitted on subscribe, so only edits reach
        // SearchFieldStateConsumer, at most once per 100 ms pause.
        binding!!.searchFieldEt.textChanges()
            .skipInitialValue()
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SearchFieldStateConsumer(
                    this@SearchRequireFragment
                )
            )
            .apply {
                compositeDisposable.add(this)
            }

        // The cast needs the GridAutofitLayoutManager set above to be a GridLayoutManager.
        binding!!.ecoFriendlyIngredients.addOnScrollListener(object : PaginationScrollListener(
            (binding!!.ecoFriendlyIngredients.layoutManager as GridLayoutManager),
            requireActivity().findViewById(R.id.coordinatorLayout)
        ) {
            override fun isLastPage(): Boolean = familiesViewModel.isLastPage
            override fun isLoading(): Boolean = familiesViewModel.isLoading
            override fun loadMoreItems() {
                // A page is requested only while page < totalPages; page 3 of 4 marks the request
                // for page 4 as the last.
                if (familiesViewModel.families?.page != null && familiesViewModel.families?.page!! < familiesViewModel.families?.totalPages!!) {
                    val isLastPage = familiesViewModel.families?.page!! + 1 == familiesViewModel.families?.totalPages!!
                    val result = familiesViewModel.loadNextPage(isLastPage)

                    result?.let {
                        // Only the final page is merged with the current items; earlier pages are
                        // passed as returned.
                        if (!isLastPage) {
                            familiesViewModel.familiesData.postValue(result.familiesList)
                        } else {
                            familiesViewModel.familiesData.postValue(ArrayList(familiesViewModel.familiesData.value.orEmpty() + result.familiesList))
                        }
                    }
                } else {
                    // With no page left, the current value is passed on unchanged.
                    familiesViewModel.familiesData.postValue(familiesViewModel.familiesData.value)
                }
            }
        })

        // An empty list hides the grid.
        familiesViewModel.familiesData.observe(viewLifecycleOwner) {
            binding!!.ecoFriendlyIngredients.isVisible = it.isNotEmpty()
            ecoListAdapter.submitItems(it)
        }

        binding!!.ecoFriendlyIngredientsBtn.onSafeClick {
            binding!!.apply {
                ecoFriendlyIngredientsBtn.isVisible = false
                ecoFriendlyIngredients.isVisible = false
                categoryBack.isVisible = true
            }
            binding!!.searchFieldEt.clearFocus()
        }

        familiesViewModel.messageData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // The id goes as a string, with the grid's transition name for the shared element.
        ecoListAdapter.onItemClick = { v ->
            context?.startActivity<RecipeActivity>(
                AnalyticsConstants.RECIPE_ID to v["id"].toString(),
                Constants.SHARED_ELEMENT to ViewCompat.getTransitionName(
                    binding!!.ecoFriendlyIngredients
                )
            )
        }

        // The grid is shown once the shared-element enter transition ends.
        val transitionSet = sharedElementEnterTransition as TransitionSet
        transitionSet.addListener(object : TransitionEndListener() {
            override fun onTransitionEnd(transition: Transition) {
                binding!!.ecoFriendlyIngredients.isVisible = true
            }
        })
    }
}
