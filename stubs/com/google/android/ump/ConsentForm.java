// Stand-in for com.google.android.ump:user-messaging-platform (Google UMP consent SDK; not served here):
// the consent form's dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
