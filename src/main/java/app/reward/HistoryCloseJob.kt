/*
 * Slides the history sheet down and fades the dim view out, then closes the activity.
 */
package app.reward

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.databinding.HistoryBinding as ActivityHistoryBinding
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.delay

class HistoryCloseJob(private val activity: HistoryActivity) {

    suspend fun run() {
        val binding = activity.binding as ActivityHistoryBinding
        binding.historyContent.animate()
            .translationY(binding.historyContent.measuredHeight.toFloat())
            .setDuration(300L)
            .start()
        AppUtils.fadeView(binding.dimView, 0f, 300L)
        // Waiting the same 300 ms as both animations lets the slide and fade finish before
        // finish() is called.
        delay(300L)
        activity.finish()
    }
}
