package ui.recipe.playlist

import kotlinx.coroutines.CoroutineScope

/** Loads the next page of the last search; its recipes are appended to the search pager. */
class RecipeSearchCoroutine(val viewModel: RecipeViewModel, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val last = viewModel.lastResponse
        if (last == null) {
            viewModel.isLoadingMore = false
            return
        }
        val response = viewModel.getRecipeRepo().search(viewModel.lastQuery, last.page + 1, last.limit)
        if (response != null) {
            viewModel.lastResponse = response
            viewModel.searchSuggests.value = response.recipeList
        }
        viewModel.isLoadingMore = false
    }
}
