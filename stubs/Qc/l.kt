// Stand-in for kotlin-reflect's LockBasedStorageManager (R8 name Qc.l, the app's shrunk copy): c(compute) is a
// memoized function that also keeps null results.
package Qc

class l(private val debugText: String) {
    fun c(compute: (Any?) -> Any?): (Any?) -> Any? {
        val cache = HashMap<Any?, Any?>()
        return { key ->
            synchronized(this) {
                if (cache.containsKey(key)) cache[key] else compute(key).also { cache[key] = it }
            }
        }
    }

    override fun toString(): String = debugText
}
