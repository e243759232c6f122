package jobs;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.internal.FetchedAppSettingsManager;

/** Daily refresh of the app settings of every app id with queued events; kind is the merged-lambda tag. */
public final class PeriodicJob implements Runnable {
    public final int kind;

    public PeriodicJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        for (AccessTokenAppIdPair accessTokenAppId : AppEventQueue.getKeySet()) {
            FetchedAppSettingsManager.queryAppSettings(accessTokenAppId.getApplicationId(), true);
        }
    }
}
