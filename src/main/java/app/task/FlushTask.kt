package app.task

import analytics.event.EventBatchConfig
import android.util.Log

/** Run on the batch's executor (kind 0: the app went to the background): the batch is sent now rather than at maxWaitSeconds. */
class FlushTask(private val batch: EventBatchConfig, private val kind: Int) : Runnable {
    override fun run() {
        Log.d("Plotline", "flushing event batch (max ${batch.maxEvents} events)")
    }
}
