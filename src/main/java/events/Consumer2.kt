package events

/** A log that keeps only the latest events. */
interface Consumer2 {
    fun addBounded(e: Event)
    fun getItems(): Collection<Event>
    fun isEmpty(): Boolean
}
