/*
 * Loads the next page of followers for the current query, appends it to results and publishes the
 * whole list; any exception is printed and swallowed.
 */
package app.reward

suspend fun SearchViewModel.fetchFollowers() {
        try {
            // hasMore is true only while this request runs, and the scroll listener reads it as a
            // busy guard before starting another fetch.
            hasMore = true
            val followers = getUserApi().getFollowers(this.query, this.loading3, this.page3 + 1)
            this.results.addAll(followers)
            resultsLiveData.value = this.results
            page3 = this.page3 + 1
            this.hasMore = false
        } catch (e: Exception) {
            e.printStackTrace()
            this.hasMore = false
        }
    }
