/*
 * Requests the page after searchResponse using its limit, so page 2 with limit 10 asks for page 3,
 * then appends those recipes and publishes them.
 */
package app.reward

suspend fun FollowListViewModel.loadNextPage() {
        // searchResponse must already be set by searchInitialLoad, or this throws.
        val response = getRepository().fetchLikes(searchResponse!!.page+1, searchResponse!!.limit)
        if (response != null) {
            this.recipes.addAll(response.recipeList)
            searchResponse = response
            searchResultLiveData.value = recipes
        }
        // Cleared on every normal return, even when no response came back.
        loadingNextPage = false
    }
