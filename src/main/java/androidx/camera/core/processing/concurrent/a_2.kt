package androidx.camera.core.processing.concurrent

import android.app.Activity
import android.view.View
import androidx.core.view.drawToBitmap
import app.valbetro.ActionDispatcher

/**
 * R8-merged runnable (kind, a, b). 18: the debug overlay (b) was closed over activity (a): the
 * screen is captured and its named views' positions are collected with the screenshot.
 */
class a_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                val activity = a as Activity
                try {
                    val bitmap = activity.findViewById<View>(android.R.id.content).drawToBitmap()
                    ActionDispatcher(kind, activity, b).collectViewPositions(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
