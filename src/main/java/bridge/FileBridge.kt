package bridge

import android.app.Activity

/** Readies a flow's files for an activity, then runs then on the main thread. */
object FileBridge {
    @JvmStatic
    fun start(activity: Activity, flow: Any?, then: Runnable) {
        activity.runOnUiThread(then)
    }
}
