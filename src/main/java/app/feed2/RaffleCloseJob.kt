/*
 * Slides the raffle layout down by its measured height while fading the background over 300 ms,
 * waits those 300 ms, then finishes the activity.
 */
package app.feed2

import com.valnetec.cooking.ui.home.quest.details.RaffleActivity
import animations.fadeView
import kotlinx.coroutines.delay

class RaffleCloseJob(
  private val activity: RaffleActivity
) {

  suspend fun run() {
    activity.binding.layout.animate()
        .translationY(activity.binding.layout.measuredHeight.toFloat())
        .setDuration(300)
        .start()
    activity.binding.raffleBackground.fadeView(0f, 300)
    delay(300)
    activity.finish()
  }
}
