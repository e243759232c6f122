/*
 * Asks the view model whether a username is free and stores the answer on the activity. The check
 * icon and message are updated only if the activity is at least resumed.
 */
package app.account

import androidx.lifecycle.Lifecycle
import app.util2.setGone as gone
import app.util2.setVisible as visible
import com.valnetec.cooking.ui.account.AccountActivity

suspend fun checkUsernameCoroutine(activity: AccountActivity, input: CharSequence) {
    val validated = activity.viewModel().isUsernameAvailable(input.toString())
    activity.validated = validated

    // Below RESUMED the result is still stored on the activity, but the views stay as they were.
    if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
        activity.binding().accountUsernameCheckIv.visible()
        if (validated) {
            activity.binding().accountUsernameCheckIv.setSelected(true)
            activity.binding().accountUsernameCheckTv.gone()
        } else {
            activity.binding().accountUsernameCheckIv.setSelected(false)
            activity.binding().accountUsernameCheckTv.visible()
        }
    }
}
