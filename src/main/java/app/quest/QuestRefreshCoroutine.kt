package app.quest

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun QuestViewModel.questRefreshCoroutine() {
    coroutineScope {
        val scoreClaimedAsync = async { claimScoreJob() }
        val badgeClaimedAsync = async { claimBadgeJob() }
        val scoreClaimed = scoreClaimedAsync.await()
        // When the score claim succeeds, quests are posted without waiting for the badge claim.
        if (!scoreClaimed) {
            badgeClaimedAsync.await()
        }
        questsLiveData.postValue(combineQuests())
    }
}
