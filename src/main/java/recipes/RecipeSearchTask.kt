package recipes

import kotlinx.coroutines.CoroutineScope
import ui.recipe.playlist.RecipeViewModel
import kotlin.coroutines.Continuation

/** Searches the recipes for [query]; the first page lands in the view model's searchPlaylists. */
class RecipeSearchTask(val viewModel: RecipeViewModel, val query: String, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchProduct(query)
    }
}
