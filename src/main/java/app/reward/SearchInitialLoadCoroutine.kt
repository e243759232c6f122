/*
 * Loads the first liked-recipes response, replaces recipes with its list and publishes it; a null
 * response leaves the state and searchResponse unchanged.
 */
package app.reward

suspend fun FollowListViewModel.searchInitialLoad() {
    val response = getRepository().fetchLikes(0, 0)
    if (response != null) {
        searchResponse = response
        recipes = response.recipeList as MutableList<Any?>
        searchResultLiveData.value = recipes
    }
}
