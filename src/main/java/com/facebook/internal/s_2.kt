package com.facebook.internal

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector

/**
 * R8-merged runnable of the SDK's instrument package; kind 7 is the ANR detector's periodic scan
 * of the app's processes. The app's sliding sheets pass other kinds as a capture-free slide-in end
 * action, which changes nothing.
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
