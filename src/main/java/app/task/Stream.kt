package app.task

import scheduling.TaskScheduler
import scheduling.TaskType

/** A backend stream: its state, the backoff between reconnects ([lock]) and the pending idle [timeout]. */
open class Stream(val scheduler: TaskScheduler, val taskType: TaskType) {
    /** Reconnect delay, doubled on each failure up to a minute; reset once the stream is open. */
    class Backoff {
        var currentDelayMs = 0L
            private set

        fun reset() {
            currentDelayMs = 0L
        }

        fun grow() {
            currentDelayMs = if (currentDelayMs == 0L) 1000L else minOf(currentDelayMs * 2, 60_000L)
        }
    }

    var state: StreamState = StreamState.Initial
    val lock = Backoff()
    var timeout: TaskScheduler.DelayedTask? = null

    /** An open stream left idle is closed. */
    fun handleIdle() {
        timeout = null
        if (state == StreamState.Open) state = StreamState.Initial
    }

    companion object {
        /** How long an open stream may stay idle, in ms. */
        const val idleDelay: Long = 60_000L
    }
}
