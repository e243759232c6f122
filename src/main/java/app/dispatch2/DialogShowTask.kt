package app.dispatch2

import insights.DialogRegistry
import insights.InsightsState
import render.RenderTarget

/**
 * Kind 6: shows the registry's current flow dialog on the main thread. [target] and [followUp]
 * are the session's tracker and chained dispatcher, kept with it.
 */
class DialogShowTask(val kind: Int, val dispatcher: ModeDispatcher, val target: RenderTarget?, val followUp: ModeDispatcher?) : Runnable {
    override fun run() {
        try {
            val dialog = DialogRegistry.getInstance().currentDialog
            if (dialog != null) {
                dialog.show()
                InsightsState.getInstance().isDisplaying = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            InsightsState.getInstance().isDisplaying = false
        }
    }
}
