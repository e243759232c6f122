package boarding

import com.valnetec.cooking.ui.LoadingActivity
import com.valnetec.cooking.ui.boarding.BoardingActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Boarding's last step when notifications are already allowed: the opt-in is reported and the
 * user is handed on as the notification screen does after its prompt (see LoadingActivity.BoardingEnd).
 */
internal class BoardingLaunch(private val activity: BoardingActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.analytics.optInNotifications()
        LoadingActivity.BoardingEnd(activity, activity.viewModel.getRepository()).updateUser()
    }
}
