/*
 * Buys raffle tickets through the reward API and reports the outcome in resultLiveData. On success
 * it adds the returned score, emits coins and user-refresh events, republishes the user, and logs
 * quantity and total price. On failure it posts the API error message for HTTP errors, and the
 * exception message otherwise.
 */
package app.feed2

import androidx.lifecycle.MutableLiveData
import app.recipe.ui.ActionResult
import app.events.RefreshUserEvent
import events.ShowCoinsEvent
import com.valnetec.cooking.repo.BuyReward
import com.valnetec.cooking.repo.apiError
import retrofit2.HttpException

class RaffleTicketViewModel : InspirationViewModel() {
    /**
     * Set before the request and cleared on both the success and failure paths, so a call made
     * while one is pending returns at once.
     */
    var isBuying = false
    val resultLiveData = MutableLiveData<ActionResult>()
    suspend fun buyRaffleTicket(questId : String,
                                ticketCount : Int,
                                ticketPrice : Int) {
        if (isBuying)
        {
            return
        }

        try {
            isBuying = true
            val response = getRewardApi().buyReward(BuyReward(questId,
                ticketCount
            ))

            resultLiveData.value = ActionResult(4, true, true)

            getRepository().addScore(response.score)
            getSettings().subject.onNext(ShowCoinsEvent(null))
            getSettings().subject.onNext(RefreshUserEvent())

            userLiveData.value = getRepository().user

            getCache().logEvent(
                "buyRaffleTicket_event",
                mapOf(
                    "quantity" to ticketCount,
                    "price" to ticketCount * ticketPrice
                ))

            isBuying = false
        } catch (e: Exception) {
            isBuying = false
            e.printStackTrace()
            if (e is HttpException) {
                val apiError = e.apiError
                resultLiveData.value = ActionResult(apiError?.message, false, false)
            } else {
                resultLiveData.value = ActionResult(e.message, false, false)
            }
        }
    }
}
