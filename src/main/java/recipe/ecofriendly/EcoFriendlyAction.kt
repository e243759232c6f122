/*
 * A zero-argument callback whose branch is fixed by kind when it is built. Kind 0 empties the
 * search field, 1 calls clearSearch and 2 triggers back navigation. Kind 3 publishes the pager's
 * current recipe and closes the activity. Any other value records a no-result event and swaps the
 * empty-state texts. It always returns Unit.
 */
package recipe.ecofriendly

import android.app.Activity
import com.valnetec.cooking.ui.base.CocoBaseActivity
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import app.events.MealSelectedEvent as Collector
import ui.recipe.playlist.RecipesAdapter

class EcoFriendlyAction(val fragment: EcoFriendlyFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                fragment.binding!!.searchFieldEt.text.clear()
            }
            1 -> fragment.clearSearch()

            2 -> fragment.requireActivity().onBackPressed()
            // Nothing happens if the pager has no RecipesAdapter. Otherwise the recipe at
            // currentItem is sent on the activity's subject, with its id and type, before
            // RESULT_OK is set and finish is called.
            3 -> (fragment.binding!!.recipesPager.adapter as RecipesAdapter?)?.let { adapter ->
                val details: RecipeDetails =
                    adapter.playlist.contains[fragment.binding!!.recipesPager.currentItem]
                (fragment.activity as CocoBaseActivity<*, *>).dependencies.subject.onNext(
                    Collector(mealId = details.id, type = details.type)
                )
                (fragment.activity as CocoBaseActivity<*, *>).setResult(Activity.RESULT_OK)
                (fragment.activity as CocoBaseActivity<*, *>).finish()
            }
            else -> {
                // fragment.query is the trimmed search text that EcoFriendlyListAction kind 2
                // stores when a family list comes back empty.
                fragment.analytics.track("noResultFamilyEcoFriendly_event", mapOf(
                    "name" to fragment.query
                ))
                fragment.binding!!.emptyTitle.text = fragment.getString(2132018211)
                fragment.binding!!.emptySubtitle.text = fragment.getString(2132018213)
            }
        }
        return Unit
    }
}
