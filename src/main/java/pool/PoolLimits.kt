package pool

object PoolLimits {
    /** Chars the pool may hold at most. */
    const val maxSize: Int = 2 * 1024 * 1024
}
