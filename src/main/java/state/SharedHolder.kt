package state

import java.util.concurrent.atomic.AtomicReference

/** Runs one task at a time: slot holds the running thread; pending tasks run when it is done. */
abstract class SharedHolder {
    @JvmField
    val slot = AtomicReference<Any?>()

    abstract fun drainPending()
}
