// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// the SDK's logger; level 1 is debug.
package logs

import android.util.Log

object DebugLog {
    @JvmStatic
    fun logAtLevel(tag: String, message: String, level: Int) {
        Log.println(if (level <= 1) Log.DEBUG else Log.WARN, "Firestore", "($tag) $message")
    }
}
