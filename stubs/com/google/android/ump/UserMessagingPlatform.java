// Stand-in for com.google.android.ump:user-messaging-platform (Google UMP consent SDK; not served here).
// There is no consent service to ask: a consent-info update reports the failure listener with an
// internal error, and the privacy-options requirement stays UNKNOWN, as the SDK reports before any
// successful update.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                    onFailure.onConsentInfoUpdateFailure(
                            new FormError(FormError.ErrorCode.INTERNAL_ERROR, "Consent service not available"));
                }

                @Override
                public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                    return PrivacyOptionsRequirementStatus.UNKNOWN;
                }
            };
        }
        return information;
    }

    /** No form is required without a consent service: the listener hears at once, with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
