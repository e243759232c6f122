/*
 * Slides the content down by its measured height over 300 ms while fadeView runs on the scrim. It
 * then suspends 300 ms so the activity finishes only after both.
 */
package app.recipe.opinion

import animations.fadeView
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity
import kotlinx.coroutines.delay

suspend fun closeOpinionList(activity: OpinionListActivity) {
    val binding = activity.binding
    binding.opinionListContent.animate()
        .translationY(binding.opinionListContent.measuredHeight.toFloat())
        .setDuration(300L)
        .start()
    binding.opinionListScrim.fadeView(0f, 300L)
    delay(300L)
    activity.finish()
}
