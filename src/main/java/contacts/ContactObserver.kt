package contacts

import android.os.Looper
import android.util.Log

/** The Plotline SDK's log and state checks. */
object ContactObserver {
    /** When the pending entries were last looked at, in ms. */
    @JvmStatic
    var lastRefresh: Long = 0L
        private set

    /** Plotline preview: told when a preview widget has been measured. */
    @JvmStatic
    fun notifyChange() {
        Log.d("Plotline", "preview widget measured")
    }

    @JvmStatic
    fun refresh() {
        lastRefresh = System.currentTimeMillis()
    }

    @JvmStatic
    fun debugLog() {
        Log.d("Plotline", "debug")
    }

    @JvmStatic
    fun log(vararg parts: Any?) {
        Log.d("Plotline", parts.joinToString(" "))
    }

    /** The SDK has its state (SdkState is created on first use). */
    @JvmStatic
    fun ensureInitialized() {
        app.flow2.SdkState.getInstance()
    }

    /** Widgets are changed on the main thread only. */
    @JvmStatic
    fun checkThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Plotline widgets must be used on the main thread" }
    }
}
