// Stand-in for com.google.android.ump:user-messaging-platform (Google UMP consent SDK; not served here):
// the consent-information handle. Only the members the app calls.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

    /** Values of getPrivacyOptionsRequirementStatus(), as in the SDK. */
    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
