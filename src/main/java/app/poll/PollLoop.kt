package app.poll

import app.config.PollConfig
import kotlinx.coroutines.delay

/**
 * Returns at once while the flag is set, so a call never overlaps an earlier poll.
 */
suspend fun pollLoop(state: BindingFragment) {
    // Skip when a poll is already in progress
    if (!state.isPolling.compareAndSet(false, true)) return
    try {
        val interval = (state.config as PollConfig).intervalMillis
        delay(interval)
        state.poll()
    } finally {
        // Cleared once poll() returns, throws or is cancelled so a later call can poll again.
        state.isPolling.getAndSet(false)
    }
}
