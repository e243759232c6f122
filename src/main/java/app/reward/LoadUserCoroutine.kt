package app.reward

/**
 * Loads the user through the view model and publishes it with LiveData.setValue, which must run on
 * the main thread.
 */
suspend fun loadUserCoroutine(viewModel: FollowListViewModel) {
    viewModel.userLiveData2.setValue(viewModel.loadUser())
}
