package app.core

import com.valnetec.cooking.models.searchRecipe.SearchResponse

suspend fun fetchSearchResults(key: String, repository: RecipeRepository): SearchResponse? {
    // The plain search for the key; failures give null as in RecipeRepository.search.
    return repository.search(key, 0, 0)
}
