/*
 * When the quest can be claimed, logs the ticket total, saves a per-quest unlock flag and hides
 * the ticket lock with an animated transition; otherwise it shows a snackbar.
 */
package app.feed2

import android.text.SpannableString
import androidx.transition.TransitionManager
import app.recipe.ui.SnackbarParams
import app.util2.setGone
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity

class RaffleUnlockJob(
  private val activity: RaffleActivity
) {

  fun run() {
    // The == true comparison treats a null quest or a null canClaim as not claimable.
    if (activity.quest?.canClaim == true) {
      activity.analytics.trackEvent(
        name = "raffle_screen",
        tag = mapOf(
          "totalTickets" to Integer(activity.quest?.cookedSize ?: 0)
        )
      )
      activity.sharedPrefs
          .edit()
          .putBoolean("${activity.quest?.id}_raffles_unlock", true)
          .apply()
      // Must run before setGone so the visibility change is animated.
      TransitionManager.beginDelayedTransition(activity.binding.layout, null)
      activity.binding.raffleTicketsLock.setGone()
    } else {
      activity.showSnackbar(
        SnackbarParams(
          message = "\ud83d\ude25",
          text = SpannableString(activity.getString(2132018630))
        )
      )
    }
  }
}
