package com.facebook.internal

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector

/**
 * R8-merged runnable of the SDK's instrument package; kind 7 is the ANR detector's periodic scan
 * of the app's processes.
 */
class s_2(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> try {
                val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                ANRDetector.checkProcessError(am)
            } catch (_: Exception) {
            }
        }
    }
}
package com.facebook.internal

/**
 * R8-merged capture-free lambdas (the app's, placed in this package). The sliding sheets pass
 * their slide-in end action here; it holds no target, so it changes nothing.
 */
class s_2(private val kind: Int) : Runnable {
    override fun run() {}
}
