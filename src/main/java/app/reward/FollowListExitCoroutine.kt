/*
 * Slides the content down by its own measured height and fades the dim view over 300 ms, then
 * suspends for the same 300 ms before finishing the activity so the exit animation is seen.
 */
package app.reward

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.home.reward.FollowListActivity
import kotlinx.coroutines.delay

suspend fun FollowListActivity.exitFollowList() {
        binding.followListContent.animate().translationY(binding.followListContent.measuredHeight.toFloat()).setDuration(300L).start()
        AppUtils.fadeView(binding.dimView, 0.0f, 300L)
        delay(300L)
        finish()
    }
