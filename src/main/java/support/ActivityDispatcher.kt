package support

import android.app.Activity

/** Hands an activity to its listener. */
class ActivityDispatcher(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onActivity(activity: Activity)
    }
}
