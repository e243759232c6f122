package app.quest

import debug.DebugConfig
import app.widget.TokenCallback
import com.valnetec.cooking.ui.home.quest.QuestFragment

suspend fun QuestFragment.fetchToken(callback: TokenCallback) {
    val token = this.viewModel.repository.refreshToken()
    DebugConfig.logger.log()
    // A null token goes to onError with code "UNAVAILABLE", so onSuccess only ever receives a
    // non-null token.
    if (token != null) {
        callback.onSuccess(token)
    } else {
        callback.onError(null, "UNAVAILABLE", "token is null")
    }
}
