// Stand-in for com.gameanalytics.sdk:gameanalytics-android (not served here). There is no
// analytics backend: after initialize(), design events go to the log.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;
import java.util.Map;

public final class GameAnalytics {
    private static String gameKey;
    private static boolean autoDetectAppVersion;

    private GameAnalytics() {}

    public static synchronized void initialize(Activity activity, String gameKey, String secretKey) {
        GameAnalytics.gameKey = gameKey;
    }

    public static void configureAutoDetectAppVersion(boolean flag) {
        autoDetectAppVersion = flag;
    }

    public static synchronized void addDesignEvent(String eventId, Map<String, Object> customFields) {
        if (gameKey == null) {
            Log.w("GameAnalytics", "not initialized, event dropped: " + eventId);
            return;
        }
        Log.d("GameAnalytics", "design event " + eventId + " " + customFields);
    }
}
