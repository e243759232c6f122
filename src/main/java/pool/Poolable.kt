package pool

/** A pooled key: offer() returns it to its pool. */
interface Poolable {
    fun offer()
}
