package app.core

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @Volatile
        private var INSTANCE: ConsentManager? = null

        // Locks on every call; the first context supplied builds the instance and later contexts
        // are ignored.
        fun getInstance(context: Context): ConsentManager {
            synchronized(this) {
                return INSTANCE ?: ConsentManager(context).also { INSTANCE = it }
            }
        }
    }
}
