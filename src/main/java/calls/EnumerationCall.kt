package calls

import store.GarbageCollector
import store.GcConfig

/** A deferred call; kind 8: one garbage collection of [target] with [arg]. */
class EnumerationCall(val kind: Int, val target: Any, val arg: Any?) : Runnable {
    override fun run() {
        (target as GarbageCollector).collect(arg as GcConfig)
    }
}
