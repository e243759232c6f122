/*
 * Runs a user search for the view model: it logs a search event tagged with mode user, fetches the
 * matching users and publishes them on resultsLiveData. Cancellation is rethrown so the coroutine
 * stops. Other failures are printed and leave the published results unchanged.
 */
package app.feed

import app.reward.SearchViewModel
import kotlinx.coroutines.CancellationException

suspend fun SearchViewModel.searchUsers(keyword: String) {
    try {
        getCache().logEvent(
            "search_event", mapOf(
                "keyword" to keyword, "mode" to "user"
            )
        )
        val userList = getUserApi().search(keyword)
        resultsLiveData.setValue(userList)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Runs [searchUsers] as a coroutine block (launch(block = SearchUsersAction(viewModel, keyword, null))). */
class SearchUsersAction(val viewModel: SearchViewModel, val keyword: String, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.searchUsers(keyword)
}
