package shield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The app's entry to the Facebook SDK's crash shield: a class or object that threw once is flagged
 * and its guarded code is skipped from then on; throwables are handed to the shield, never rethrown.
 */
object CrashGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isBlocked(o: Any): Boolean = isCrashing(o)

    @JvmStatic
    fun isDisabled(o: Any): Boolean = isCrashing(o)

    @JvmStatic
    fun handle(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = handle(o, e)

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = isCrashing(o)
}
