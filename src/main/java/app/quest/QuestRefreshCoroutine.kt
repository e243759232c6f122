/*
 * Runs the score and badge claim jobs concurrently, then posts the combined quests.
 */
package app.quest

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun QuestViewModel.questRefreshCoroutine() {
    coroutineScope {
        val scoreClaimedAsync = async { ClaimScoreJob(this@questRefreshCoroutine).run() }
        val badgeClaimedAsync = async { ClaimBadgeJob(this@questRefreshCoroutine).run() }
        val scoreClaimed = scoreClaimedAsync.await()
        // The badge job is awaited only when the score claim returns false.
        if (!scoreClaimed) {
            badgeClaimedAsync.await()
        }
        questsLiveData.postValue(combineQuests())
    }
}
