/*
 * Requests the next page of recipe search results from a SearchViewModel. loadMore goes ahead only
 * when the model is not loading, has a last search response and holds fewer results than that
 * response's total; it then launches SearchRecipesAction for the current query in the view model's
 * scope. LoadMoreSearchResults wraps that call as a suspend function and ignores its scope.
 */
package app.feed

import app.reward.SearchViewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadMoreRecipesCoroutine(private val viewModel: SearchViewModel) {

    fun loadMore(){
        if (!viewModel.loading3 && viewModel.lastRecipesSearch != null) {
            val size = viewModel.results.size
            // With 20 results held and a total of 45, another page is requested; at 45 of 45
            // nothing is launched.
            if (size < viewModel.lastRecipesSearch!!.total) {
                val lastRecipeSearch = viewModel.query
                viewModel.viewModelScope.launch(
                    block = SearchRecipesAction(viewModel, lastRecipeSearch, null) as (suspend CoroutineScope.() -> Unit)
                )
            }
        }
    }

}

/** The search list's "load more" as a coroutine block: runs [LoadMoreRecipesCoroutine.loadMore]. */
class LoadMoreSearchResults(val viewModel: SearchViewModel, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadMoreRecipesCoroutine(viewModel).loadMore()
}
