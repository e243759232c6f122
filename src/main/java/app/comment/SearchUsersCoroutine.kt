/*
 * Searches users via the host's search state, saves and displays the results, then refreshes the
 * list even after failure.
 */
package app.comment

import kotlin.coroutines.cancellation.CancellationException

suspend fun searchUsers(
    host:SearchHost,
    query:String
){
    try {
        val api = host.searchState.getUserApi()
        val users = api.search(query.toString())
        host.searchState.results.addAll(users)
        host.adapter!!.users = users
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being swallowed as an ordinary
        // error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
    host.adapter!!.notifyDataSetChanged()
}
