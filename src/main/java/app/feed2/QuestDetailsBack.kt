package app.feed2

import animations.fadeView
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import kotlinx.coroutines.delay

/** Back on the quest details sheet: it slides down and the overlay fades out over 300 ms, then the screen closes. */
suspend fun QuestDetailsActivity.handleBackPressed() {
    binding.questDetailsSheet.animate().translationY(binding.questDetailsSheet.measuredHeight.toFloat()).setDuration(300L).start()
    binding.questDetailsOverlay.fadeView(0f, 300L)
    delay(300L)
    finish()
}
