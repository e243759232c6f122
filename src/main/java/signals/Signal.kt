package signals

/** A value-less signal passed to a consumer. */
object Signal {
    /** Kotlin callers name the object as Java does (its static INSTANCE field). */
    val INSTANCE: Signal get() = this
}
