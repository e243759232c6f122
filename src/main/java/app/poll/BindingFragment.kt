package app.poll

import java.util.concurrent.atomic.AtomicBoolean

/** A poller run by pollLoop: its in-progress flag, its settings and the poll itself. */
abstract class BindingFragment {
    val isPolling = AtomicBoolean(false)

    abstract val config: Any

    abstract suspend fun poll()
}
