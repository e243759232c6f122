/*
 * Builds a new OneSignalImp each time it is invoked, and serves as the initializer for
 * ServiceLocator's lazy.
 */
package app.push

import com.onesignal.internal.OneSignalImp

object ServiceProviderFactory : Function0<OneSignalImp> {
    override fun invoke(): OneSignalImp = OneSignalImp()
}
