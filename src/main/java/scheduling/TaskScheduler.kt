package scheduling

import android.os.Handler
import android.os.Looper

/** Runs tasks after a delay on one thread, and can cancel all that are still pending. */
class TaskScheduler(private val handler: Handler = Handler(Looper.getMainLooper())) {
    /** A scheduled task; cancel() drops it if it has not run yet. */
    inner class DelayedTask(val type: TaskType, private val task: Runnable) : Runnable {
        override fun run() {
            pending.remove(this)
            task.run()
        }

        fun cancel() {
            handler.removeCallbacks(this)
            pending.remove(this)
        }
    }

    private val pending = ArrayList<DelayedTask>()

    fun scheduleDelayed(type: TaskType, delayMs: Long, task: Runnable): DelayedTask {
        val delayed = DelayedTask(type, task)
        pending.add(delayed)
        handler.postDelayed(delayed, delayMs)
        return delayed
    }

    fun cancelAll() {
        ArrayList(pending).forEach { it.cancel() }
    }
}
