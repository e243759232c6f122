package app.feed

import debug.DebugConfig

/**
 * Responsibility: load the next page (tab=0 friends; tab=1 discover)
 * - page++, then trigger corresponding LiveData
 */
class HomeFeedLoader(
    private val viewModel: RecipeFeedViewModel
) {

    suspend fun load() {
        if (viewModel.tabIndex == 0) {
            try {
                viewModel.isLoading = true
                // page2 is advanced before the request, so with the default of 1 the first call
                // asks for page 2. A failed request steps page2 back so the retry asks again.
                viewModel.page2++
                val api = viewModel.getRecipeApi()
                val data = api.getHomeFriends(viewModel.page2)
                data.toString()
                DebugConfig.logger.log()
                // Empty pages are not posted. This branch never adds to friendsList.
                if (data.isNotEmpty()) {
                    viewModel.friendsLiveData.setValue(data)
                }
                viewModel.isLoading = false
            } catch (e: Exception) {
                viewModel.page2--
                viewModel.isLoading = false
                e.printStackTrace()
            }
        } else if (viewModel.tabIndex == 1) {
            try {
                viewModel.page2++
                val api = viewModel.getRecipeApi()
                val data = api.getHomeDiscover(viewModel.page2)
                // Unlike the friends tab, discover pages accumulate in discoverList and
                // loadingState is reset. isLoading is not touched here.
                viewModel.discoverList.addAll(data)
                viewModel.discoverLiveData.setValue(data)
                viewModel.loadingState.setValue(false)
            } catch (e: Exception) {
                viewModel.page2--
                viewModel.loadingState.setValue(false)
                e.printStackTrace()
            }
        }
    }
}
