package store

import java.util.concurrent.locks.ReentrantLock

/**
 * Entries waiting to be sent ([pending], guarded by the lock in [injectionRegistry]) and the
 * scheduler of the periodic send; release() stops the periodic send.
 */
class RemoteConfig(var scheduler: Any?) {
    var pending: Any? = ArrayList<Any?>()
    var injectionRegistry: Any? = ReentrantLock()

    fun release() {
        pending = null
    }
}
