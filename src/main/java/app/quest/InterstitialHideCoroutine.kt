/*
 * Slides the interstitial content down by its own measured height while fading the overlay out,
 * then waits the shared 300 ms before finishing the activity.
 */
package app.quest

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.home.quest.InterstitialActivity
import kotlinx.coroutines.delay

internal suspend fun InterstitialActivity.interstitialHideCoroutine() {
    val slideDistance = binding.interstitialContent.measuredHeight.toFloat()
    binding.interstitialContent.animate().translationY(slideDistance).setDuration(300L).start()
    AppUtils.fadeView(binding.interstitialOverlay, 0f, 300L)
    delay(300L)
    finish()
}
