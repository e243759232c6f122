package app.share

import android.app.Activity
import android.content.Context

/** The share plugin's context: the current activity while one is attached, else the application context. */
class ContextFragment(private val context: Context, var activity: Activity? = null) {
    fun requireContext(): Context = activity ?: context
}
