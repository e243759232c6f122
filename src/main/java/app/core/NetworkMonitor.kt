/*
 * Tracks whether the device has an internet-capable default network and publishes each change. The
 * constructor registers a NetworkStateCallback of kind 0, which writes connected and pushes a
 * FlagHolder into updates. connected is then seeded from the active network's capabilities.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.valnetec.cooking.MyApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.context.GlobalContext

class NetworkMonitor {
    /**
     * A PublishSubject replays nothing, so late subscribers must read connected for the current
     * state.
     */
    val updates = PublishSubject.create<FlagHolder>()
    var connected: Boolean

    init {
        // Throws if the application context has not been set yet.
        val context = MyApp.appContext!!
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connected = true
        manager.registerDefaultNetworkCallback(
            NetworkStateCallback(
                this,
                0
            )
        )
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // A null active network or missing capabilities yields false.
        connected = networkCapabilities
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /** Each connection change as a plain flag: true when a network with internet came up. */
    val connectionChanges: Observable<Boolean> get() = updates.map { it.enabled }

    companion object {
        /** The app's one monitor, the Koin single. */
        @JvmStatic
        fun getInstance(context: Context): NetworkMonitor = GlobalContext.get().get()
    }
}
