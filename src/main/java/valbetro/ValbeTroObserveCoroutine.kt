package valbetro

import androidx.lifecycle.asFlow
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity
import kotlinx.coroutines.CoroutineScope

/** The send button shows its loading state while the photo is being captured/uploaded. */
fun ValbeTroObserveCoroutine(activity: ValbeTroSendActivity): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.uiEvents.asFlow().collect { state ->
        if (state.isCapturingImage) activity.binding.valbeTroPreviewBtn.startLoading()
        else activity.binding.valbeTroPreviewBtn.stopLoading()
    }
}
