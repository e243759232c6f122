/*
 * Runnable that changes one profile view's visibility according to mode: 0 shows the sheet and 1
 * shows the header. Any other mode hides the header only while the activity is at least RESUMED,
 * and otherwise does nothing.
 */
package app.profile

import com.valnetec.cooking.databinding.UserProfileBinding
import androidx.lifecycle.Lifecycle
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.ui.home.social.UserProfileActivity

class UserProfileVisibilityTask(val activity: UserProfileActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (activity.binding as UserProfileBinding).userProfileSheet.setVisible()
            1 -> (activity.binding as UserProfileBinding).userProfileHeader.setVisible()
            else -> if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                (activity.binding as UserProfileBinding).userProfileHeader.setGone()
            }
        }
    }
}
