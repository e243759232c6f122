/*
 * Closes the profile screen. The sheet slides down by its own measured height while the overlay
 * fades out, both over 300 ms, and the activity finishes after a matching delay.
 */
package app.profile

import com.valnetec.cooking.databinding.UserProfileBinding
import animations.fadeView
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import kotlinx.coroutines.delay

suspend fun exitProfile(activity: UserProfileActivity) {
    val binding = activity.binding as UserProfileBinding
    val root = binding.userProfileSheet
    root.animate().translationY(root.measuredHeight.toFloat()).setDuration(300).start()
    binding.userProfileOverlay.fadeView(0f, 300)
    // Cancelling the coroutine during this delay skips finish(), and the animations already
    // started keep running.
    delay(300)
    activity.finish()
}

/** Runs [exitProfile] as a coroutine block (launch(block = ExitProfileCoroutine(activity, null))). */
class ExitProfileCoroutine(val activity: UserProfileActivity, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = exitProfile(activity)
}
