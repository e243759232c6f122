/*
 * Reacts to scrolling of the profile list while the activity is resumed. At the bottom it asks the
 * view model for another page of rewards. Away from the top it locks slide-to-close. It also moves
 * the header with the first item and fades it in or out, retinting the icons and title to match.
 * The header's current alpha serves as the shown or hidden flag, so each fade starts once per
 * transition rather than on every scroll event.
 */
package app.profile

import com.valnetec.cooking.databinding.UserProfileBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx
import app.views.tintIcon
import com.r0adkll.slidr.model.SlidrInterface as RecordingController
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import kotlinx.coroutines.launch
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color

internal class UserProfileScrollListener(
    private val activity: UserProfileActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Below RESUMED the listener does nothing, so no page load, lock change or animation
        // happens.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        // Reached the bottom: load the next page if more rewards remain
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            val vm = activity.viewModel as UserProfileViewModel
            vm.viewModelScope.launch {
                // Checked inside the launched coroutine, so it reads the view model's state when
                // the coroutine runs. Loading stops once rewards.size reaches user.total: 20 of 25
                // requests another page, but 25 of 25 does not. While isLoading is set, no new
                // load starts.
                if (!vm.isLoading && vm.user != null && vm.rewards.size < vm.user!!.total) {
                    vm.loadUserData()
                }
            }
        }
        // The safe cast lets a null swipeRefresher pass, and then nothing is locked or unlocked.
        if (recyclerView.canScrollVertically(-1)) {
            (activity.swipeRefresher as RecordingController?)?.pauseRecording()
        } else {
            (activity.swipeRefresher as RecordingController?)?.resumeRecording()
        }
        val lm = recyclerView.layoutManager as LinearLayoutManager
        // findViewByPosition(0) returns null once item 0 is off screen, so firstViewPort falls
        // back to 0, which counts as past the 50dp threshold below.
        val positionZeroView = lm.findViewByPosition(0)
        val firstViewPort = positionZeroView?.top?.toFloat() ?: 0f
        val foreground = Color.BLACK
        val background = Color.WHITE
        // The header follows item 0's top but never goes above 0: a top of -30 gives 0, and a top
        // of 120 gives 120.
        val t = Math.max(0f, firstViewPort)
        (activity.binding as UserProfileBinding).userProfileHeader.translationY = t
        // At or under 50dp from the top the header is shown in black on white, and higher offsets
        // hide it again.
        if (firstViewPort <= dpToPx(50)) {
            if ((activity.binding as UserProfileBinding).userProfileHeader.alpha > 0f) { // Displayed
                return
            }
            (activity.binding as UserProfileBinding).userProfileHeader
                .animate()
                .alpha(1f)
                .setDuration(100)
                .withStartAction(
                    UserProfileVisibilityTask(
                        activity,
                        1
                    )
                )
                .start()
            (activity.binding as UserProfileBinding).userProfileBack
                .tintIcon(background, foreground)
            (activity.binding as UserProfileBinding).userProfileShare
                .tintIcon(background, foreground)
            (activity.binding as UserProfileBinding).userProfileShare
                .tintIcon(background, foreground)
            // ArgbEvaluator blends the title's text colour from white to black over 100 ms instead
            // of stepping through the raw integer values.
            ObjectAnimator
                .ofInt((activity.binding as UserProfileBinding).userProfileTitle, "textColor", background, foreground)
                .apply { duration = 100 }
                .apply { setEvaluator(ArgbEvaluator()) }
                .start()
        } else {
            // Hiding mirrors showing, except that the visibility task runs only after the fade-out
            // ends, once the header has reached alpha 0.
            if ((activity.binding as UserProfileBinding).userProfileHeader.alpha < 1f) { // Not displayed
                return
            }
            (activity.binding as UserProfileBinding).userProfileHeader
                .animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction(
                    UserProfileVisibilityTask(
                        activity,
                        2
                    )
                )
                .start()
            (activity.binding as UserProfileBinding).userProfileBack
                .tintIcon(foreground, background)
            (activity.binding as UserProfileBinding).userProfileShare
                .tintIcon(foreground, background)
            (activity.binding as UserProfileBinding).userProfileShare
                .tintIcon(foreground, background)
            ObjectAnimator
                .ofInt((activity.binding as UserProfileBinding).userProfileTitle, "textColor", foreground, background)
                .apply { duration = 100 }
                .apply { setEvaluator(ArgbEvaluator()) }
                .start()
        }
    }
}

/** The profile's slide-to-close stays locked while the list is scrolled away from its top. */
private fun RecordingController.pauseRecording() = lock()

/**
 * Unlocking lets slide-to-close work again once the list is back at its top.
 */
private fun RecordingController.resumeRecording() = unlock()
