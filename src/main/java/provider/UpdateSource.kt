package provider

import android.content.pm.PackageManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import shared.UpdateContext

/**
 * Creates the Play in-app update manager once for the component's context. Without the Play Store on the device
 * (e.g. the Robolectric host) the update library's own stand-in answers instead: no update available.
 */
class UpdateSource(private val context: UpdateContext) {
    private val manager: AppUpdateManager by lazy {
        if (hasPlayStore()) AppUpdateManagerFactory.create(context.context) else FakeAppUpdateManager(context.context)
    }

    private fun hasPlayStore() = try {
        context.context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun provide(): Any = manager
}
