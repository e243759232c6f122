package hosts

import android.app.Activity
import app.core.ConsentDismissListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import listeners.CountryChangeListener

/**
 * R8-merged (kind, target, callback) listener. Kind 11: once the consent info is updated, the activity [target] shows
 * the consent form if one is required; [callback] (a kind-19 CountryChangeListener) handles its closing.
 */
class ListenerHost(val kind: Int, val target: Any?, val callback: Any?) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            target as Activity, ConsentDismissListener(callback as CountryChangeListener)
        )
    }
}
