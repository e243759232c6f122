/*
 * Requests another page only when no fetch is running, a first page exists and fewer items are
 * loaded than the response's total.
 */
package app.feed2

class LoadMoreInspirationJob(
  private val viewModel: InspirationViewModel
) {

  suspend fun run() {
    val lastResponse = viewModel.inspirationResponse
    if (!viewModel.isFetching && lastResponse != null) {
      val hasNext = viewModel.items.size < lastResponse.total
      if (hasNext) {
        viewModel.loadNextPage()
      }
    }
  }
}
