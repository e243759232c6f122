/*
 * Claims one sponsorship by its id through the reward API, adds the returned score to the
 * repository and posts the response's success flag to eventState.
 */
package app.sponsorship

import com.valnetec.cooking.models.user.Sponsored
import com.valnetec.cooking.repo.UseCodeResponse

class SponsorClaimer(
    private val repository: SponsorshipViewModel,
    private val sponsored: Sponsored
) {

    suspend fun claim() {
        try {
            val response: UseCodeResponse = repository.getRewardApi().claimSponsorship(
                sponsored.id
            )

            repository.getRepository().addScore(response.score)
            repository.eventState.postValue(response.success)

        } catch (exp: Exception) {
            // A failure in either the API call or addScore is posted as false.
            repository.eventState.postValue(false)
            exp.printStackTrace()
        }
    }
}
