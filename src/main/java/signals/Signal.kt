package signals

/** A value-less signal passed to a consumer. */
object Signal {
    @JvmField val INSTANCE = Signal
}
