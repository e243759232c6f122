/*
 * Slides the rating panel down by its measured height and fades the scrim to 0 over 300 ms, then
 * finishes the activity.
 */
package app.recipe.details

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.recipe.details.RateActivity
import kotlinx.coroutines.delay

suspend fun closeRate(activity: RateActivity) {
    activity.binding.let { binding ->
        binding.rateContent.animate()
            .translationY(binding.rateContent.measuredHeight.toFloat())
            .setDuration(300L)
            .start()
        AppUtils.fadeView(binding.rateDim, 0f, 300L)
    }
    // This matches the 300 ms animations, so finish runs only after both have completed.
    delay(300)
    activity.finish()
}
