/*
 * One ConnectivityManager callback shared by several owners, where kind picks the type target is
 * cast to and what each network event does. Kind 0 updates a NetworkMonitor. Kind 1 toggles a
 * ConnectionManager's network flag and reconnects. Kind 2 posts a NetworkChangeTask. Kind 3
 * notifies a ConnectivityWatcher, and kind 4 sets a NetworkStatusTracker. Events a kind does not
 * handle fall through to the base callback.
 */
package app.core

import activity.ActivityLauncher
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import app.adapters.MultiCallbackAdapter
import connection.ConnectionManager
import connection.ConnectionState
import connectivity.ConnectivityWatcher
import network.NetworkChangeTask
import status.NetworkStatusTracker
import threading.MainHandler

class NetworkStateCallback(
    val target: Any,
    val kind: Int,
) : NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                super.onAvailable(network)
                val monitor = target as NetworkMonitor
                monitor.connected = true
                monitor.updates.onNext(FlagHolder(true))
            }
            1 -> {
                // Only a null listener is skipped; a non-null listener of another type throws on
                // the cast.
                val adapter = (target as ActivityLauncher).listener as MultiCallbackAdapter?
                if (adapter != null) {
                    val holder = adapter.target as ConnectionManager
                    holder.logger.debug("AndroidNetworkListener, onNetworkAvailable.")
                    (holder.state as ConnectionState).networkUnavailable = false
                    // The flag is cleared first, so it already reads available when reconnect
                    // runs.
                    holder.reconnect()
                }
            }
            2 -> {
                // The boolean carries the new state: true here, false in onLost.
                val task = NetworkChangeTask(1, this, true)
                MainHandler.get().post(task)
            }
            3 -> {
                val watcher = target as ConnectivityWatcher
                watcher.listener.onChanged()
            }
            else -> {
                val tracker = target as NetworkStatusTracker
                tracker.setConnected(true)
            }
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (kind) {
            3 -> {
                // Only a network becoming unblocked notifies; becoming blocked is ignored.
                if (blocked == false) {
                    val watcher = target as ConnectivityWatcher
                    watcher.listener.onChanged()
                }
            }
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                super.onLost(network)
                val monitor = target as NetworkMonitor
                monitor.connected = false
                monitor.updates.onNext(FlagHolder(false))
            }
            // On loss this kind only sets the flag; unlike onAvailable it does not reconnect.
            1 -> {
                val adapter = (target as ActivityLauncher).listener as MultiCallbackAdapter?
                if (adapter != null) {
                    val holder = adapter.target as ConnectionManager
                    holder.logger.debug("AndroidNetworkListener, onNetworkUnavailable.")
                    (holder.state as ConnectionState).networkUnavailable = true
                }
            }
            2 -> {
                val task = NetworkChangeTask(1, this, false)
                MainHandler.get().post(task)
            }
            4 -> {
                val tracker = target as NetworkStatusTracker
                tracker.setConnected(false)
            }
            else -> super.onLost(network)
        }
    }

    override fun onUnavailable() {
        // Only kind 0 reacts when no network could be found.
        when (kind) {
            0 -> {
                super.onUnavailable()
                val monitor = target as NetworkMonitor
                monitor.connected = false
                monitor.updates.onNext(FlagHolder(false))
            }
            else -> super.onUnavailable()
        }
    }
}
