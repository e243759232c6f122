package params

/** Key/value pairs collected before they are frozen into a read-only map. */
class MapBuilder {
    @JvmField val values = HashMap<Any?, Any?>()
}
