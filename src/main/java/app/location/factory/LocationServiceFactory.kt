/*
 * Supplies the location controller for the service container. It reads the device type from the
 * device service, checks which location library is present and builds the matching controller from
 * services taken from the same provider.
 */
package app.location.factory

import com.onesignal.core.internal.device.impl.b_2
import com.onesignal.location.internal.controller.impl.A_2
import com.onesignal.location.internal.controller.impl.m
import com.onesignal.location.internal.controller.impl.y_2
import com.onesignal.location.internal.controller.impl.z_2
import controller.LocationProvider
import device.DeviceService
import kotlin.jvm.internal.Lambda
import library.LibraryChecker
import locator.ServiceLocator
import container.ServiceProvider

object LocationServiceFactory : Lambda<LocationProvider>(1), Function1<ServiceProvider, LocationProvider> {
    // Picks the GMS controller, then the HMS controller, else the fallback one.
    override fun invoke(it: ServiceProvider): LocationProvider {
        val service = it.getService(DeviceService::class.java) as b_2
        // The device type is tested before the library, so a device that is reported as neither
        // type gets the fallback even when a location library is present.
        return if (service.isAndroidDeviceType() && LibraryChecker.hasGMSLocationLibrary()) {
            m(it.getService(ServiceLocator::class.java), it.getService(z_2::class.java))
        } else if (service.isHuaweiDeviceType() && LibraryChecker.hasHMSLocationLibrary()) {
            y_2(it.getService(ServiceLocator::class.java))
        } else {
            A_2()
        }
    }
}
