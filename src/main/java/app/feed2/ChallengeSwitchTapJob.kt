/*
 * Logs the theyDidIt switch tap, re-emits pendingItems when switchLiveData already holds a value,
 * then streams the quest's item results into switchLiveData.
 */
package app.feed2

class ChallengeSwitchTapJob(
  private val viewModel: InspirationViewModel
) {

  suspend fun run() {
    viewModel.getCache().logEvent(
      name = "didTapOnSwitchChallengeDetail_event",
      properties = mapOf(
        "tapOn" to "theyDidIt"
      )
    )
    if (viewModel.switchLiveData.value != null) {
      viewModel.switchLiveData.value = viewModel.pendingItems
    } else if (viewModel.switchLiveData.value != null) {
      return
    }
    val repo = viewModel.prefs.value
    val itemId = viewModel.quest?.itemId!!
    // collect keeps run suspended until the flow completes, and each emitted result replaces the
    // value.
    repo.questItemFlow(itemId).collect { result ->
      viewModel.switchLiveData.value = result
    }
  }
}
