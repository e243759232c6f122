package app.reward

import com.valnetec.cooking.ui.home.reward.HistoryActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The history screen's Flutter "refreshToken" call: a fresh token is sent back, or an UNAVAILABLE error. */
class ChallengeDetailLoader(
    private val activity: HistoryActivity,
    private val result: MethodChannel.Result,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = (activity.viewModel as RewardViewModel).repository.refreshToken() as String?
        // Channel replies belong on the platform thread.
        withContext(Dispatchers.Main) {
            if (token != null) result.success(token) else result.error("UNAVAILABLE", "token is null", null)
        }
    }
}
