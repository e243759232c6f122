package app.feed

import app.reward.SearchViewModel
import kotlinx.coroutines.CancellationException

/**
 * Analytics is logged only for the first page of a search. Each call fetches the next 10-result
 * page, starting at page 1.
 */
suspend fun SearchViewModel.searchRecipes(keyword: String) {
    try {
        // Another text starts a new search at its first page; "load more" passes the same text on.
        if (keyword != query) {
            lastRecipesSearch = null
            results.clear()
        }
        if (lastRecipesSearch == null) getCache().logEvent("search_event", mapOf("keyword" to keyword, "mode" to "recipe"))
        query = keyword
        loading3 = true
        val searchRecipeResponse = getRecipeApi().searchLite(keyword, (lastRecipesSearch?.page ?: 0) + 1, 10)
        lastRecipesSearch = searchRecipeResponse
        // New results are appended, so the list grows page by page.
        results.addAll(searchRecipeResponse.recipeList)
        resultsLiveData.setValue(results)
        loading3 = false
    } catch (e: CancellationException) {
        loading3 = false
        throw e
    } catch (e: Exception) {
        // Failures are swallowed, but paging is still reset so more pages can be requested.
        e.printStackTrace()
        loading3 = false
    }
}

/** Runs [searchRecipes] as a coroutine block (launch(block = SearchRecipesAction(viewModel, keyword, null))). */
class SearchRecipesAction(val viewModel: SearchViewModel, val keyword: String, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.searchRecipes(keyword)
}
