/*
 * Animates the conditions screen away, then closes the activity. It must be called from a
 * coroutine, because it suspends to let the animation finish.
 */
package app.home.quest

import animations.fadeView
import com.valnetec.cooking.ui.home.quest.transfer.ConditionsActivity
import kotlinx.coroutines.delay

class ConditionsExitAnimator(private val activity: ConditionsActivity) {

    suspend fun exit() {
        val slideOutDuration = activity.binding.conditionsContent.measuredHeight.toFloat()

        activity.binding.conditionsContent.animate()
            .translationY(slideOutDuration)
            .setDuration(300)
            .start()

        // Overlay fade
        activity.binding.conditionsBackground.fadeView(0f, 300L)

        // Matches the 300 ms animations, so finish runs only once both have played out.
        delay(300)
        activity.finish()
    }
}
