/*
 * Keeps the consent information that the User Messaging Platform returns for a context. It hands
 * out one shared ConsentManager, created lazily under a lock, so concurrent callers get the same
 * object.
 */
package app.core

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    @JvmField val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @JvmField
        @Volatile
        var instance: ConsentManager? = null

        /** The lock the shared instance is created under. */
        @JvmField
        val instanceLock = logging.DebugLogger

        fun getInstance(context: Context): ConsentManager {
            synchronized(instanceLock) {
                // Later calls return the first instance even when they pass a different context.
                return instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }
}
