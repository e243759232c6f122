package recipe.ecofriendly

import app.challenge.ChallengeDetailLoader

suspend fun ChallengeDetailLoader.LoadMoreFamiliesLoader(pageIndex : Int) {
    // Nothing to page from, a load already running, or no more families past this offset.
    val current = familiesResponse ?: return
    if (isLoadingFamilies) return
    if (pageIndex >= current.total) return
    // Set before the suspending call, so a call made while the request is running returns early.
    isLoadingFamilies = true
    val response = repository().getFamilies(current.name, pageIndex)
    if (response != null) {
        moreFamiliesFlow.value = response.familiesList
        // The next page check compares against the total from this response.
        familiesResponse = response
    }
    isLoadingFamilies = false
}
