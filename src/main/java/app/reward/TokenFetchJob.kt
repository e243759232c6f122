/*
 * Refreshes the token through the view model's repository and answers a Flutter MethodChannel call
 * with it, or with an "UNAVAILABLE" error when the token is null.
 */
package app.reward

import com.valnetec.cooking.ui.home.reward.HistoryActivity

class TokenFetchJob(
    private val activity: HistoryActivity,
    private val callback: io.flutter.plugin.common.MethodChannel.Result
) {
    suspend fun run() {
        val viewModel = activity.viewModel as RewardViewModel
        val token = (viewModel.repository.refreshToken() as String?)

        val args = arrayOf<Any?>()
        logging.DebugLogger.o(args)

        if (token != null) callback.success(token!!)
        else callback.error("UNAVAILABLE", "token is null", null)
    }
}
