/*
 * Runs the first recipe search for every family id and stores the result. It logs the family names
 * and total, then publishes the recipes to recipesFlow.
 */
package recipe.ecofriendly

import app.challenge.ChallengeDetailLoader

suspend fun ChallengeDetailLoader.SearchFamiliesLoader() {
    val repository = repository()
    // Offset 0 starts at the first page, and LoadRecipesPageLoader fetches later offsets using
    // these same ids.
    val response = repository.getRecipesByFamilies(ArrayList(families.map { it.id!! }), 0)
    if (response != null) {
        searchResponse = response
        recipeList = response.recipeList
        analytics.track(
            "getRecipeForFamilyEcoFriendly_event",
            mapOf("search" to families.map { it.name }, "total" to response.total)
        )
        recipesFlow.value = response.recipeList
    }
}
