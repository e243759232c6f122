package app.quest

import channel.TokenCallback
import com.valnetec.cooking.ui.home.quest.QuestFragment
import logging.LoggerProvider
import result.TokenResult

class TokenLoader(
    private val fragment: QuestFragment,
    result: TokenResult
) {
    private val callback: TokenCallback = result

    suspend fun load() {
        val t = fragment.viewModel.repository.refreshToken()
        LoggerProvider.instance.log()
        // A null token becomes an UNAVAILABLE error, so the callback always gets exactly one
        // answer.
        t?.let { token -> callback.success(token) }
            ?: callback.error(null, "UNAVAILABLE", "token is null")
    }
}
