package app.dispatch

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI
import version.ServiceVersion

/** The preinstall service client's connection: the bound service and the version it reported. */
class IgniteAuthenticationComponent {
    lateinit var service: IIgniteServiceAPI

    @Volatile
    @JvmField
    var serviceVersion: ServiceVersion? = null

    fun isReady(): Boolean = this::service.isInitialized
}
