package pool

/** The shared pool of char buffers that text writers hand back when done. */
object PoolHolder {
    @JvmField
    val pool = CharArrayPool()
}

class CharArrayPool {
    /** Total chars held by the arrays in the pool. */
    @JvmField
    var size: Int = 0

    @JvmField
    val arrays = ArrayDeque<CharArray>()
}
