package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** A per-key disk cache write lock and how many threads want it. */
class WriteLock {
    val lock: Lock = ReentrantLock()
    var interestedThreads = 0
}
