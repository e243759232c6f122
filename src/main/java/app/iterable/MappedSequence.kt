package app.iterable

/** A sequence whose items are the source's items passed through transform, lazily. */
class MappedSequence(@JvmField val source: Sequence, @JvmField val transform: (Any?) -> Any?) : Sequence {
    override fun iterator(): MutableIterator<Any?> = MappingIterator(this)
}
