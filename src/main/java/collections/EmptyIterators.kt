package collections

object EmptyIterators {
    /** An iterator with no elements: hasNext is always false. */
    @JvmField
    val instance: Iterator<Any?> = emptyList<Any?>().iterator()
}
