package dispatch

import store.IndexBackfiller
import store.RemoteConfig
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Supplier

/**
 * A callback over [target]; kind 19: one index backfill batch, giving the number of documents
 * written; kind 29: a sent batch of the remote config's pending entries is dropped from pending.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : Supplier<Any?> {
    override fun get(): Any? = when (kind) {
        19 -> (target as IndexBackfiller).backfill()
        else -> {
            dropSent()
            null
        }
    }

    private fun dropSent() {
        val config = target as RemoteConfig
        val lock = config.injectionRegistry as ReentrantLock
        lock.lock()
        try {
            (config.pending as ArrayList<*>).clear()
        } finally {
            lock.unlock()
        }
    }
}
