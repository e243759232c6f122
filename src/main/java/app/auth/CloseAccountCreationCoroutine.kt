package app.auth

import com.valnetec.cooking.ui.account.auth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Back on the first sign-in step: the sheet slides down and the dim fades out, then the screen closes. */
class CloseAccountCreationCoroutine(private val activity: AuthActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val container = activity.binding().authContainer
        container.animate().translationY(container.measuredHeight.toFloat()).setDuration(300L).start()
        activity.binding().dim.animate().alpha(0f).setDuration(300L).start()
        delay(300L)
        activity.finish()
    }
}
