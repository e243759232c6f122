package util

import android.os.Handler
import android.os.Looper
import persistence.DelayedTask

/** Runs delayed tasks on the main thread. */
object Timers {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun start(task: DelayedTask?) {
        if (task != null) handler.postDelayed(task.action, (task.delaySeconds.toDouble() * 1000).toLong())
    }

    /** Queues [task] to run after its delay. */
    @JvmStatic
    fun enqueue(task: DelayedTask?) = start(task)
}
