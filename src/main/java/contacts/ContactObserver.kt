package contacts

import android.util.Log

/** Plotline preview: told when a preview widget has been measured. */
object ContactObserver {
    @JvmStatic
    fun notifyChange() {
        Log.d("Plotline", "preview widget measured")
    }
}
