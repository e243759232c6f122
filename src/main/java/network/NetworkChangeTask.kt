package network

import android.net.ConnectivityManager

/** Runs a network change on the main thread: kind 1 hands the state to the callback's owner. */
class NetworkChangeTask(val kind: Int, val callback: ConnectivityManager.NetworkCallback, val available: Boolean) : Runnable {
    override fun run() {
        (callback as? Listener)?.onNetworkChanged(available)
    }

    fun interface Listener {
        fun onNetworkChanged(available: Boolean)
    }
}
