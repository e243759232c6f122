/*
 * Runs the search screen of the add-recipe flow, where a search field sits over a grid of families
 * to pick from. onCreate logs the screen, sets a move shared-element enter transition and obtains
 * the FamiliesViewModel, so it must run before onViewCreated touches either. onViewCreated wires
 * the binding: debounced text and focus streams go to consumers that are given this fragment, and
 * their subscriptions are kept in disposables. Lists posted on familiesData fill ecoListAdapter.
 * Two buttons swap the grid for categoryBack and back, and a tapped family is handed to the
 * hosting LanreLiaSlideActivity.
 */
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
import androidx.transition.TransitionListenerAdapter as TransitionEndListener
import com.valnetec.cooking.models.recipe.Families
import com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity
import recipe.ecofriendly.FamiliesItem
import records.BaseRecord
import app.recipe.ui.BaseFragment
import app.lanrelia.PaginationScrollListener
import app.extensions.setSafeClickListener as onSafeClick
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.eco.GridAutofitLayoutManager
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.view.focusChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit

class SearchRequireFragment :
    BaseFragment<FragmentSearchRequireBinding>() {

    /**
     * Starts empty; searchQuery reads and writes this field, so both names always hold the same
     * text.
     */
    var searchInputQuery = ""
    /** The typed text that found nothing, under the name the navigation actions read. */
    var searchQuery: String
        get() = searchInputQuery
        set(value) { searchInputQuery = value }
    lateinit var familiesViewModel: FamiliesViewModel
    /**
     * Created with the fragment instance rather than with its view, so the same adapter is
     * reattached whenever onViewCreated runs again.
     */
    val ecoListAdapter: FamilyListAdapter = FamilyListAdapter()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchRequireBinding get() =
        FragmentSearchRequireBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, so a recreated fragment logs the screen again.
        analytics.logScreen("searchRequireAddRecipe_screen")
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
        // A marquee TextView only scrolls while it is selected.
        binding!!.marqueeTitle.isSelected = true
        binding!!.searchFieldEt.requestFocus()
        binding!!.searchFieldBgClean.onSafeClick {
            binding!!.searchFieldEt.text.clear()
        }
        binding!!.searchFieldBack.onSafeClick {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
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
        // RecyclerView.setAdapter replaces any adapter already installed, so this adapter is the
        // one the grid ends up with after the factory's attachTo call.
        binding!!.ecoFriendlyIngredients.setAdapter(ecoListAdapter)
        // The 500 ms debounce passes on the text only after typing pauses; for example, five quick
        // keystrokes produce one event.
        binding!!.searchFieldEt.afterTextChangeEvents()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                InspirationViewModel(
                    this@SearchRequireFragment
                )
            )
            .apply {
                disposables.add(this)
            }

        // skipInitialValue drops the focus state emitted on subscribe, so only changes reach
        // SearchFieldStateConsumer, at most once per 100 ms pause.
        binding!!.searchFieldEt.focusChanges()
            .skipInitialValue()
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SearchFieldStateConsumer(
                    this@SearchRequireFragment
                )
            )
            .apply {
                disposables.add(this)
            }

        // Further pages load once the grid is scrolled to its end.
        binding!!.ecoFriendlyIngredients.addOnScrollListener(PaginationScrollListener(this))

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Each family is
        // wrapped as FamiliesItem(family, true), and an empty list hides the grid: a list of 0
        // families leaves it invisible, while a list of 3 shows it.
        familiesViewModel.familiesData.observe(viewLifecycleOwner) {
            val items = (it as List<Families>).map { family -> FamiliesItem(family, true) }
            binding!!.ecoFriendlyIngredients.isVisible = items.isNotEmpty()
            ecoListAdapter.submitItems(items)
        }

        // Hides the grid and its button and shows categoryBack, the reverse of the categoryBack
        // click. Clearing focus also sends a change through the focus stream.
        binding!!.ecoFriendlyIngredientsBtn.onSafeClick {
            binding!!.apply {
                ecoFriendlyIngredientsBtn.isVisible = false
                ecoFriendlyIngredients.isVisible = false
                categoryBack.isVisible = true
            }
            binding!!.searchFieldEt.clearFocus()
        }

        // Every message the view model posts is shown as a short toast.
        familiesViewModel.messageData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it?.toString(), Toast.LENGTH_SHORT).show()
        }

        // A picked family opens the quantity screen for it.
        ecoListAdapter.onItemClick = { _, _, item, _ ->
            (requireActivity() as LanreLiaSlideActivity).openRequireFragment((item as FamiliesItem).families)
            true
        }

        // This cast relies on the transition inflated in onCreate being a TransitionSet.
        val transitionSet = sharedElementEnterTransition as TransitionSet
        transitionSet.addListener(object : TransitionEndListener() {
            override fun onTransitionEnd(transition: Transition) {
                // Shows the grid when the enter transition ends, even if an empty list hid it
                // earlier.
                binding!!.ecoFriendlyIngredients.isVisible = true
            }
        })
    }
}
