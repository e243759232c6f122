package controller

import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/** Holds the current settings, where they are cached, and how they are fetched and parsed. */
class SettingsController(
    val context: Context,
    val settingsRequest: Any?,
    val settingsJsonParser: Any?,
    val cachedSettingsIo: Any?,
    val settingsSpi: Any?
) {
    val settings = AtomicReference<Any?>()
    val settingsTask = AtomicReference<Any?>(com.google.android.gms.tasks.TaskCompletionSource<Any?>())

    companion object {
        @JvmStatic
        fun logSettings(message: String, json: JSONObject) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", message + json)
        }
    }
}
