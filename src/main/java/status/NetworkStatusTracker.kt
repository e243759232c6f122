package status

/** Owner of a network callback (kind 4): keeps the last known connection state. */
class NetworkStatusTracker {
    @Volatile
    private var state = false

    val isConnected: Boolean get() = state

    fun setConnected(value: Boolean) {
        state = value
    }
}
