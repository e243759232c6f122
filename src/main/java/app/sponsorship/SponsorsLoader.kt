/*
 * Fetches sponsors from the reward API and stores the returned code in the session preferences. It
 * posts sponsorship data built from that response together with the reward infos, then publishes
 * one SponsorItem per sponsored entry. Errors are only printed.
 */
package app.sponsorship

import com.valnetec.cooking.repo.RewardInfo
import com.valnetec.cooking.repo.SponsorsResponse
import kotlinx.coroutines.flow.first
import session.Session as AppPreferences

class SponsorsLoader(private val repository: SponsorshipViewModel) {
    suspend fun load() {
        try {
            val sponsors: SponsorsResponse = repository.getRewardApi().sponsors()
            AppPreferences.sponsorCode.set(sponsors.code)
            repository.dataState.postValue(sponsorship.SponsorshipData.of(sponsors, repository.getRewardApi().infos()))

            // An empty sponsored list returns before sponsorsLiveData is set, so it keeps its
            // previous value.
            if (sponsors.sponsored.isEmpty()) return

            repository.sponsorsLiveData.setValue(
                sponsors.sponsored.let {
                    val items = ArrayList<SponsorItem>(it.size)
                    for (sponsor in it) {
                        // The user flow's first value is read again for each entry, and every item
                        // gets that value's sponsorScore.
                        val scoreInfo: RewardInfo = repository.getRepository().observeUser().first()
                        items.add(SponsorItem(sponsor, scoreInfo.sponsorScore))
                    }
                    items
                }
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
