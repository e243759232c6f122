/*
 * Fetches the rules and posts them to the rules LiveData; it rethrows cancellation so the
 * coroutine stops and only logs any other failure.
 */
package app.callbacks

import kotlin.coroutines.cancellation.CancellationException

/** Loads the rules from the API. */
suspend fun ComplaintViewModel.loadRules() {
    try {
        val res = getRewardApi().getRules()
        rules.postValue(res.rules)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
}
