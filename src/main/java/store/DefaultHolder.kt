package store

/** The default source subscriptions are made to. */
object DefaultHolder {
    @JvmField
    val instance: Any = DefaultHolder
}
