/*
 * Serves the friends tab's first page from the view model's friendsList cache, and fetches only
 * when that list is empty, optionally after clearing it first. The cache, success and failure
 * paths each end with loadingState set to false, and a fetched page is both cached and posted to
 * friendsLiveData.
 */
package app.feed

import debug.DebugConfig

/**
 * Responsibility: Load “from friends” feed
 * - Clear / assign friendsList and friendsLiveData
 * - Cache first page and reuse subsequently
 */
class FriendsLoader(
    private val clearExisting: Boolean,
    private val viewModel: RecipeFeedViewModel
) {

    suspend fun load() {
        if (clearExisting) {
            viewModel.friendsList.clear()
        }

        // An empty fetch result leaves the cache empty, so the next call requests again.
        if (viewModel.friendsList.isNotEmpty()) {
            viewModel.friendsLiveData.setValue(viewModel.friendsList)
            viewModel.loadingState.setValue(false)
            return
        }

        try {
            viewModel.isLoading = true
            val api = viewModel.getRecipeApi()
            val data = api.getHomeFriends()
            viewModel.friendsList.addAll(data)
            viewModel.friendsLiveData.setValue(data)
            data.toString()
            DebugConfig.logger.log()
            viewModel.loadingState.setValue(false)
            viewModel.isLoading = false
        } catch (e: Exception) {
            viewModel.isLoading = false
            viewModel.loadingState.setValue(false)
            e.printStackTrace()
        }
    }
}
