package app.runtime

/** One listener of a listener set, with the event flags sent to it since its last iteration-finished call. */
class PlaceholderType(@JvmField val listener: Any?) {
    @JvmField
    var flags = ValueHolder(0)

    /** Set when an event was sent, so an iteration-finished call is due. */
    @JvmField
    var pending = false

    /** A released listener gets no more events. */
    @JvmField
    var released = false
}
