/*
 * Fills the feed view model's discover and saved lists. It either republishes lists it already
 * has, or calls the recipe API and then the user API.
 */
package app.feed

import logging.DebugLogger
import java.util.Objects

object LoadHomeDataContinuation {
    suspend fun loadHomeData(viewModel: RecipeFeedViewModel) {
        // A non-empty discover list counts as already loaded, so no request is made. Both lists
        // are appended with addAll, and this check keeps them from doubling.
        if (viewModel.discoverList.isNotEmpty()) {
            viewModel.pendingLiveData.setValue(viewModel.savedList)
            viewModel.discoverLiveData.setValue(viewModel.discoverList)
            viewModel.loadingState.setValue(false)
        } else {
            try {
                viewModel.isLoading = true

                val response = viewModel.getRecipeApi().getHomeDiscover()

                viewModel.discoverList.addAll(response)
                viewModel.discoverLiveData.setValue(viewModel.discoverList)
                viewModel.loadingState.setValue(false)

                viewModel.isLoading = false
            } catch (e: Exception) {
                viewModel.isLoading = false
                viewModel.loadingState.setValue(false)
                e.printStackTrace()
            }
            // This runs even when the discover request failed, so each list loads on its own. A
            // failure here is only printed.
            try {
                val response = viewModel.getUserApi().getUserFof()

                viewModel.savedList.addAll(response)
                viewModel.pendingLiveData.setValue(viewModel.savedList)
                Objects.toString(response)
                DebugLogger.o()
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }
}
