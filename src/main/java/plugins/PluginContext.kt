package plugins

import android.app.Activity
import android.content.Context

/** The application context and the current activity, which the url launcher and share handlers reach. */
class PluginContext {
    @JvmField
    var context: Context? = null

    @JvmField
    var activity: Activity? = null
}
