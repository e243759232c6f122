package connectivity

/** Owner of a network callback (kind 3): tells its listener that connectivity changed. */
class ConnectivityWatcher(val listener: Listener) {
    fun interface Listener {
        fun onChanged()
    }
}
