/*
 * Refreshes a token through the fragment's repository and answers the method channel result once:
 * success with the token, or error UNAVAILABLE when the token is null.
 */
package app.quest

import io.flutter.plugin.common.MethodChannel.Result as TokenCallback
import com.valnetec.cooking.ui.home.quest.QuestFragment
import debug.DebugConfig as LoggerProvider
import io.flutter.plugin.common.MethodChannel.Result as TokenResult

class TokenLoader(
    private val fragment: QuestFragment,
    result: TokenResult
) {
    private val callback: TokenCallback = result

    suspend fun load() {
        val t = fragment.viewModel.getRepository().refreshToken()
        LoggerProvider.logger.log()
        t?.let { token -> callback.success(token) }
            ?: callback.error("UNAVAILABLE", "token is null", null)
    }
}
