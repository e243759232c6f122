package containers

import components.DependencyContainer

/** A container that hands out its components by type (null when absent). */
interface ScopedContainer : DependencyContainer {
    fun get(type: Class<*>): Any?
}
