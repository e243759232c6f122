package signals

/** Signals gathered for a callback: name to value, or the error that stopped the collection. */
class SignalCollection {
    @JvmField
    val signals = HashMap<String, Any?>()

    @JvmField
    var errorMessage: String? = null
}
