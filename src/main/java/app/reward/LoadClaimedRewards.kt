package app.reward

/**
 * The history screen's reward tab: the first page of rewards, or the ones already held, published
 * on rewardLiveData. HistoryScrollListener loads the later pages.
 */
suspend fun loadClaimedRewards(viewModel: RewardViewModel) {
    if (viewModel.items.isNotEmpty()) {
        viewModel.rewardLiveData.postValue(viewModel.items)
        return
    }
    if (viewModel.loaded) return
    viewModel.loaded = true
    try {
        val response = viewModel.rewardApi.rewards(0)
        viewModel.items.addAll(response.rewards)
        viewModel.reward = response
        viewModel.rewardLiveData.postValue(viewModel.items)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    viewModel.loaded = false
}
