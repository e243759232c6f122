package store

/** Source of the entries a request is built from. */
interface InspirationViewModel {
    fun asMap(): Map<*, *>
}
