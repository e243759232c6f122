/*
 * Closes the sponsorship screen by sliding the content down by its measured height while fading
 * the mask, both over 300 ms, then finishes the activity.
 */
package app.sponsorship

import animations.fadeView
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import kotlinx.coroutines.delay

class ExitSponsorshipCoroutine(private val activity: UseSponsorshipActivity) {

    suspend fun exit() {
        activity.binding.useSponsorContent
            .animate()
            .translationY(activity.binding.useSponsorContent.measuredHeight.toFloat())
            .setDuration(300)
            .start()
        activity.binding.useSponsorMask.fadeView(0f, 300)
        // The delay matches the 300 ms animation duration, so finish() is not called until both
        // animations have had time to run.
        delay(300L)
        activity.finish()
    }
}
