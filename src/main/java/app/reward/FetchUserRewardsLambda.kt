package app.reward

import kotlinx.coroutines.CoroutineScope

/** The coroutine body that runs [fetchUserRewards] on [viewModel] (z: only the user, not the reward list). */
class FetchUserRewardsCoroutine(val viewModel: FollowListViewModel, val z: Boolean, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.fetchUserRewards(z)
}
