/*
 * Fetches the recipe page at offset for all current family ids and publishes it to
 * pageRecipesFlow. Any null id makes !! throw.
 */
package recipe.ecofriendly

import app.challenge.ChallengeDetailLoader

suspend fun ChallengeDetailLoader.LoadRecipesPageLoader(offset : Int) {
    val repository = repository()
    val response = repository.getRecipesByFamilies(ArrayList(families.map { it.id!! }), offset)
    if (response != null) {
        searchResponse = response
        recipeList = response.recipeList
        pageRecipesFlow.value = response.recipeList
    }
    // This is cleared even when the response is null.
    isLoadingFamilies = false
}
