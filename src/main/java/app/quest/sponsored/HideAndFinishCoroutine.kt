/*
 * Slides the content down by its measured height and calls fadeView(0F, 300) on the background,
 * both over 300 ms, then suspends 300 ms and finishes the activity.
 */
package app.quest.sponsored

import animations.fadeView
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity
import kotlinx.coroutines.delay

suspend fun hideAndFinish(activity: QuestSponsoredActivity) {
    val binding = activity.binding
    binding.questSponsoredContent.animate()
        .translationY(binding.questSponsoredContent.measuredHeight.toFloat())
        .setDuration(300)
        .start()
    binding.questSponsoredBackground.fadeView(0F, 300)
    delay(300)
    activity.finish()
}
