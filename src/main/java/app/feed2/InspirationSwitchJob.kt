/*
 * Logs the Inspiration switch tap, then either flips inspiration mode and reloads from scratch, or
 * re-emits the cached items and fetches only when none were published yet.
 */
package app.feed2

class InspirationSwitchJob(
  private val viewModel: InspirationViewModel,
  private val reset: Boolean
) {

  suspend fun run() {
    viewModel.getCache().logEvent(
      name = "didTapOnSwitchChallengeDetail_event",
      properties = mapOf(
        "tapOn" to "Inspiration"
      )
    )
    val items = viewModel.items
    if (reset) {
      viewModel.isInspirationMode = !viewModel.isInspirationMode
      // With no previous response, loadNextPage requests page 1.
      viewModel.inspirationResponse = null
      items.clear()
      viewModel.loadNextPage()
    } else {
      if (viewModel.itemsLiveData.value != null) {
        viewModel.itemsLiveData.value = items
      } else {
        viewModel.loadNextPage()
      }
    }
  }
}
