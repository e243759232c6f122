/*
 * Refreshes a token through the fragment's repository and returns it on a Flutter method-channel
 * result, or an UNAVAILABLE error when it is null.
 */
package app.quest

import debug.DebugConfig
import io.flutter.plugin.common.MethodChannel.Result as TokenCallback
import com.valnetec.cooking.ui.home.quest.QuestFragment

suspend fun QuestFragment.fetchToken(callback: TokenCallback) {
    val token = this.viewModel.getRepository().refreshToken()
    DebugConfig.logger.log()
    if (token != null) {
        callback.success(token)
    } else {
        callback.error("UNAVAILABLE", "token is null", null)
    }
}
