package callbacks

/** Receives the collected signals as a JSON string, or why they could not be collected. */
interface SignalsCallback {
    fun onSignalsCollected(signals: String)

    fun onSignalsCollectionFailed(errorMessage: String)
}
