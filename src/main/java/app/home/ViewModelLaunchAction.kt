package app.home

import kotlinx.coroutines.CoroutineScope

/** Reloads the home's user when the coins change (ShowCoinsEvent), so the coin count follows. */
class ViewModelLaunchAction(val viewModel: HomeViewModel, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.handleMessage(0)
}
