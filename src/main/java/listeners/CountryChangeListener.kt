package listeners

import app.core.ConsentDismissListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * R8-merged consent callback: [kind] picks the step, [target] what it works on. Kind 19 holds the UserComponent whose
 * consent the closed form updates (see ConsentDismissListener); kind 20 handles a failed consent-info update as a
 * form closed with that error, so [target] is the kind-19 callback.
 */
class CountryChangeListener(@JvmField val target: Any?, val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        ConsentDismissListener(target as CountryChangeListener).onConsentFormDismissed(error)
    }
}
