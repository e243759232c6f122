/*
 * Receives calls made on a reflection proxy implementing a billing listener and turns the
 * setup-finished and service-disconnected callbacks into the shared FollowersViewModel.isConnected
 * flag.
 */
package app.billing

import shield.CrashGuard
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BillingListenerHandler(val mode: Int) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        // Only mode 0 reacts; any other mode ignores every call and returns null.
        when (mode) {
            0 -> {
                if (CrashGuard.isCrashing(this)) return null
                try {
                    if (method.name == "onBillingSetupFinished") {
                        FollowersViewModel.isConnected.set(true)
                    } else if (method.name.equals("onBillingServiceDisconnected", false)) {
                        FollowersViewModel.isConnected.set(false)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(this, e)
                }
            }
        }
        return null
    }
}
