/*
 * Loads the user through the view model, shows the sponsored score from the first value of the
 * repository's user flow, and starts a countdown from the user's remind time, keeping the timer on
 * the activity.
 */
package app.sponsorship

import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import kotlinx.coroutines.flow.first

class LoadScoreCoroutine(private val activity: UseSponsorshipActivity) {

    suspend fun load() {
        val user: User = activity.viewModel.loadUser()

        activity.binding.useSponsorScore.text = activity.viewModel.getRepository().observeUser().first().sponsoredScore.toString()

        activity.countDownTimer = SponsorshipCountdownTimer(
            user.remindTime, activity
        ).start()
    }
}
