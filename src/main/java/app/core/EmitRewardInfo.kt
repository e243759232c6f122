package app.core

import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.RewardInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitRewardInfo(collector: FlowCollector<RewardInfo>, accountRepository: AccountRepository) {
    // Emits exactly once: the cached value, the fetched one, or a default.
    val cached = accountRepository.rewardInfo
    if (cached != null) {
        collector.emit(cached)
        return
    }

    try {
        val api = accountRepository.rewardApiLazy.value as RewardApi
        val fetched = api.infos()
        accountRepository.rewardInfo = fetched
        collector.emit(fetched)
    } catch (e: Exception) {
        // the collector stopping (first()) is not a failed fetch
        if (e is kotlinx.coroutines.CancellationException) throw e
        // A failed fetch emits an empty RewardInfo without caching it, so the next call retries.
        logging.DebugLogger.log(e)
        collector.emit(RewardInfo())
    }
}
