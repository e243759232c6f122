package video

/** A story being played: its session and its entries, one per step. */
class Stage {
    @JvmField
    var session: Session? = null

    @JvmField
    var entries: List<Any?>? = null

    class Session(@JvmField val id: String?)
}
