/*
 * Returns a coroutine body that turns off ads on the send activity when all its conditions hold.
 * It never sets isAdEnabled back to true.
 */
package app.valbetro

import app.prefs.RewardSettings
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import kotlinx.coroutines.CoroutineScope

fun ValbeTroStateCoroutine(activity: ValbeTroSendActivity): suspend CoroutineScope.() -> Unit = {
    val viewModel = activity.viewModel
    if (RewardSettings.remainingRewards.get() >= 0 && viewModel.repositoryLazy.value.getCountryCode() != "BE"
        && viewModel.uiEvents.value?.uploadResult != null
    ) {
        // Ads are disabled only when the remaining reward count is zero or more, the country code
        // is not "BE", and an upload result has been emitted.
        activity.isAdEnabled = false
    }
}
