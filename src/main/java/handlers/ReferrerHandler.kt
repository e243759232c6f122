package handlers

import android.content.Context
import com.facebook.FacebookSdk

/** Keeps the install referrer found, and marks the lookup done; kind is the merged-lambda tag. */
class ReferrerHandler(@JvmField val kind: Int) {
    fun onReceiveReferrerUrl(referrer: String?) {
        preferences().edit().putString("install_referrer", referrer).apply()
    }

    fun onLookupFinished() {
        preferences().edit().putBoolean("is_referrer_updated", true).apply()
    }

    private fun preferences() =
        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
}
