// Stand-in for com.applovin:applovin-sdk (AppLovin MAX; not served here): the user's consent choice, kept for the SDK's ad requests.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    private AppLovinPrivacySettings() {}

    public static synchronized void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
