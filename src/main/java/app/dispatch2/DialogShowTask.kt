package app.dispatch2

import insights.DialogRegistry
import insights.InsightsState
import render.RenderTarget

/** Shows the current flow dialog on the main thread, then tells [target] it is displayed (kind 6). */
class DialogShowTask(private val kind: Int, private val dispatcher: ModeDispatcher, private val target: RenderTarget?, private val followUp: ModeDispatcher?) : Runnable {
    override fun run() {
        try {
            DialogRegistry.getInstance().currentDialog?.show()
            InsightsState.getInstance().isDisplaying = true
            target?.onDisplayed()
        } catch (e: Exception) {
            e.printStackTrace()
            InsightsState.getInstance().isDisplaying = false
        }
    }
}
