package collections

object CollectionUtils {
    /** Pairs elements by position; stops at the shorter list. */
    @JvmStatic
    fun zip(first: Iterable<*>, second: Iterable<*>): List<Pair<Any?, Any?>> = first.zip(second)
}
