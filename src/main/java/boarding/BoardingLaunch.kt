package boarding

import com.valnetec.cooking.ui.boarding.BoardingActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Boarding's last step when notifications are already allowed: the opt-in is reported and the
 * user's country and language are sent, as the notification screen does after its prompt.
 */
internal class BoardingLaunch(private val activity: BoardingActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.analytics.optInNotifications()
        activity.viewModel.getRepository().updateUser()
    }
}
