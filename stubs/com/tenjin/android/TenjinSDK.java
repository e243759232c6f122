// Stand-in for com.tenjin:android-sdk (Tenjin attribution SDK; not served here). There is no
// attribution backend: the settings are kept, and connect() only records that a session start
// would have been sent (after optIn) to the log.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    public enum AppStoreType { unspecified, googleplay, amazon, other }

    private static TenjinSDK instance;
    private final String apiKey;
    private AppStoreType appStore = AppStoreType.unspecified;
    private boolean optedIn;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null || !instance.apiKey.equals(apiKey)) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void setAppStore(AppStoreType type) {
        appStore = type;
    }

    public void optIn() {
        optedIn = true;
    }

    public void connect() {
        if (optedIn) Log.d("TenjinSDK", "connect (" + appStore + "): attribution service not available");
    }
}
