/*
 * When the billing service binds, this turns its binder into the service interface by reflection
 * through BindingFragment.invokeMethod and stores the result in PurchaseTracker.billingService.
 */
package app.billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import shield.CrashGuard
import com.facebook.FacebookSdk

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = FacebookSdk.getApplicationContext()
        var billingInterface: Any? = null
        // If CrashGuard has flagged BindingFragment or the call throws, null is stored, replacing
        // any interface kept from an earlier connection.
        if (!CrashGuard.isCrashing(BindingFragment::class.java)) {
            try {
                billingInterface = BindingFragment.invokeMethod(context, "com.android.vending.billing.IInAppBillingService\$Stub", "asInterface", null, arrayOf<Any?>(service))
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(BindingFragment::class.java, e)
            }
        }
        PurchaseTracker.billingService = billingInterface
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }
}
