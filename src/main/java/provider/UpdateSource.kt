package provider

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import shared.UpdateContext

/** Creates the Play in-app update manager once for the component's context. */
class UpdateSource(private val context: UpdateContext) {
    private val manager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context.context) }

    fun provide(): Any = manager
}
