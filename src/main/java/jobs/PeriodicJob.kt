package jobs

import com.facebook.appevents.AppEventQueue
import com.facebook.internal.FetchedAppSettingsManager

/** Daily refresh of the app settings of every app id with queued events; kind is the merged-lambda tag. */
class PeriodicJob(@JvmField val kind: Int) : Runnable {
    override fun run() {
        for (accessTokenAppId in AppEventQueue.getKeySet()) {
            FetchedAppSettingsManager.queryAppSettings(accessTokenAppId.applicationId, true)
        }
    }
}
