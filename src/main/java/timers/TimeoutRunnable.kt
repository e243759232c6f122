package timers

import app.dispatch2.WidgetConfig
import insights.DialogRegistry

/** Closes the flow dialog when its widget's timeout ran out (kind 4). */
class TimeoutRunnable(private val config: WidgetConfig, private val kind: Int) : Runnable {
    override fun run() {
        val registry = DialogRegistry.getInstance()
        registry.currentDialog?.dismiss()
        registry.currentDialog = null
        registry.timeoutTask = null
    }
}
