package app.feed2

import com.valnetec.cooking.ui.home.quest.details.RaffleActivity
import animations.fadeView
import kotlinx.coroutines.delay

class RaffleCloseJob(
  private val activity: RaffleActivity
) {

  suspend fun run() {
    activity.binding.bottomPanel.animate()
        .translationY(activity.binding.bottomPanel.measuredHeight.toFloat())
        .setDuration(300)
        .start()
    activity.binding.overlayView.fadeView(0f, 300)
    // Waits out the 300 ms slide and fade before finishing, so both animations are seen.
    delay(300)
    activity.finish()
  }
}
