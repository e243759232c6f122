/*
 * Runs lifecycle calls on a container's services: bootstrap calls bootstrap on every a_2 on the
 * caller's thread.
 */
package app.services

import H7.a_2
import H7.b_2
import container.e_2

class ServiceBootstrapper(private val services: e_2) {

    fun bootstrap() = services.getAllServices(a_2::class.java).forEach(a_2::bootstrap)

    // Starts the registered services on a separate thread.
    fun scheduleStart() = Thread { scheduleStartLambda(this) }.start()

    private companion object {
        // The thread is not joined, so start calls may still be running after scheduleStart
        // returns.
        fun scheduleStartLambda(this_: ServiceBootstrapper) = this_.services.getAllServices(b_2::class.java).forEach(b_2::start)
    }
}
