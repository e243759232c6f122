package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.valnetec.cooking.MyApp
import tb.b_2

class NetworkMonitor {
    val updates = b_2<FlagHolder>()
    var connected: Boolean

    init {
        val context = MyApp.appContext!!
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connected = true
        // Registered before the first read so no change is missed.
        manager.registerDefaultNetworkCallback(
            NetworkStateCallback(
                this,
                0
            )
        )
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // This read may overwrite a value the callback has already set; no active network means
        // false.
        connected = networkCapabilities
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
