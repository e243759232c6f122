@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import android.view.View
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.EventBinding

/** Logs a codeless event binding's event for a click on a view, with the parameters it maps. */
object ReportDialogHolder {
    @JvmStatic
    fun logEvent(mapping: EventBinding, rootView: View, hostView: View) {
        val parameters = CodelessMatcher.getParameters(mapping, rootView, hostView)
        FacebookSdk.getExecutor().execute {
            AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(mapping.eventName, parameters)
        }
    }
}
