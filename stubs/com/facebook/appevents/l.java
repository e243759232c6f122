// Not in any facebook-core release: this build's app-events logger (the app builds it from a context
// and logs event names with a(name)). It hands the events to the served SDK's AppEventsLogger once
// the Facebook SDK is initialised; before that, as the SDK does for an uninitialised logger, the
// event is dropped with a log line.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;
import com.facebook.FacebookSdk;

public class l {
    private final Context context;
    private AppEventsLogger logger;

    public l(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void a(String eventName) {
        if (!FacebookSdk.isInitialized()) {
            Log.w("AppEvents", "Facebook SDK not initialized, event dropped: " + eventName);
            return;
        }
        if (logger == null) logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName);
    }
}
