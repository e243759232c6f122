/*
 * Sends the collector one reward info value: the repository's cached one if set; otherwise it
 * fetches from the reward API, stores the result on the repository and sends that.
 */
package app.core

import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.RewardInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitRewardInfo(collector: FlowCollector<RewardInfo>, accountRepository: AccountRepository) {
    val cached = accountRepository.rewardInfo
    if (cached != null) {
        collector.emit(cached)
        return
    }

    val result: RewardInfo = try {
        val api = accountRepository.rewardApiLazy.value as RewardApi
        val fetched = api.infos()
        accountRepository.rewardInfo = fetched
        fetched
    } catch (e: Exception) {
        // A cancelled fetch is no failed fetch: it goes on up.
        if (e is kotlinx.coroutines.CancellationException) throw e
        logging.DebugLogger.log(e)
        // This fallback is not cached, so the next call fetches again.
        RewardInfo()
    }
    collector.emit(result)
}
