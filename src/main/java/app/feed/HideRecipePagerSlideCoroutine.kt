/*
 * Slides the pager content down by its measured height while the background fades, waits the 300
 * ms both animations take, then finishes the activity so the exit plays before closing.
 */
package app.feed

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.home.inspiration.RecipePagerSlideActivity
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding
import kotlinx.coroutines.delay

suspend fun hideRecipePagerSlide(activity: RecipePagerSlideActivity) {
    val binding = activity.binding as ActivityRecipePagerSlideBinding
    binding.recipePagerContent.animate().translationY(binding.recipePagerContent.getMeasuredHeight().toFloat())
        .setDuration(300L).start()
    AppUtils.fadeView(binding.background, 0.0f, 300L)
    delay(300L)
    activity.finish()
}
