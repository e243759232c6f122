package com.facebook.internal

import android.app.ActivityManager
import android.content.Context
import app.anr.AnrDetector
import com.facebook.FacebookSdk

/**
 * R8-merged runnable of the SDK's instrument package; kind 7 is the ANR detector's periodic scan
 * of the app's processes.
 */
class s_2(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> try {
                val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                AnrDetector.reportAnr(am)
            } catch (_: Exception) {
            }
        }
    }
}
