package collections

object CollectionUtils2 {
    /** The size of a collection, or [default] for an iterable whose size is not known up front. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
