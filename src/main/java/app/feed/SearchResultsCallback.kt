/*
 * Handles results delivered to the search screen, and what it does depends on mode. Mode 0 takes
 * the value as a fresh result list: it stores it as the fragment's suggestions, logs analytics,
 * puts a new RecipesAdapter on the pager and then animates the example and no-result panels on the
 * main thread. Any other mode hands a further batch of recipes to the existing adapter's
 * updateRecipes.
 */
package app.feed

import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.models.playlist.PlaylistsResponse
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.recipe.playlist.RecipesAdapter
import app.util2.DailyReminderScheduler as ScreenUtils

class SearchResultsCallback(
    private val fragment: SearchFragment,
    private val mode: Int
): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(mode) {
            0    -> {
                val list = value as List<RecipeDetails>?
                fragment.suggestions = ArrayList(list ?: emptyList())

                // Only keywords longer than two characters after trimming are logged; " pa " is
                // skipped and "pasta" is sent, with a flag telling whether any results came back.
                if (fragment.binding!!.searchFieldEt.text.toString().trim().length>2){
                    fragment.analytics.track(
                        "searchRecipe_event", mapOf(
                            "keyword" to fragment.binding!!.searchFieldEt.text.toString().trim(),
                            "results" to (fragment.suggestions?.isNotEmpty() ?: false)
                        )
                    )
                }
                (fragment.reportDialog as com.facebook.appevents.l).a("fb_mobile_search")
                val response = PlaylistsResponse(
                    "",
                    contains = fragment.suggestions as ArrayList<RecipeDetails>
                )
                val adapter = RecipesAdapter(
                    response,
                    fragment.requireContext(),
                    fragment.viewModelRecipe,
                    null,
                    true
                )

                // The adapter gets the pager's page transformer and the screen height, converted
                // from pixels to dp, before it is attached.
                adapter.setupPageTransformer(fragment.binding!!.searchVp)
                adapter.screenHeight = ScreenUtils.pxToDp(adapter.displayInfo.screenSize.y, fragment.requireContext())
                fragment.binding!!.searchVp.adapter = adapter
                fragment.binding!!.searchVp.adapter?.notifyDataSetChanged()

                // The example panel fades out and is hidden at the end. With results, the
                // no-result panel fades out and is then hidden; with none, it is made visible
                // first and then fades in.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.binding!!.searchRecipeExample.animate().alpha(0.0f)
                        .withEndAction(SearchVisibilityRunnable(fragment, 0)).start()
                    val suggestions = fragment.suggestions
                    if (suggestions != null && suggestions.isNotEmpty())
                        fragment.binding!!.searchRecipeNoResult.animate().alpha(0.0f)
                            .withEndAction(SearchVisibilityRunnable(fragment, 2)).start()
                    else
                        fragment.binding!!.searchRecipeNoResult.animate().alpha(1.0f)
                            .withStartAction(SearchVisibilityRunnable(fragment, 1)).start()
                }
            }
            else -> {
                // A null batch is ignored, and a missing adapter is skipped through the safe call.
                val recipes = value as List<RecipeDetails>?
                if (recipes != null) {
                    (fragment.binding!!.searchVp.adapter as RecipesAdapter?)?.updateRecipes(recipes as MutableList<RecipeDetails>, false)
                }
            }
        }
    }
}
