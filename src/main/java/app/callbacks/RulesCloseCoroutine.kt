/*
 * Slides the rules content down by its measured height while fading the background over 300 ms,
 * waits those same 300 ms, then finishes the activity.
 */
package app.callbacks

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.databinding.RulesBinding
import com.valnetec.cooking.ui.home.review.RulesActivity
import kotlinx.coroutines.delay

/** Closes the rules screen with animations. */
suspend fun RulesActivity.closeRules(): Unit {
    val binding = this.binding as RulesBinding
    binding.rulesContent
        .animate()
        .translationY(binding.rulesContent.measuredHeight.toFloat())
        .setDuration(300)
        .start()
    AppUtils.fadeView(binding.rulesBackground, 0f, 300L)
    // The delay matches the animation length, so finish runs after both animations end, unless the
    // coroutine is cancelled first.
    delay(300)
    finish()
}
