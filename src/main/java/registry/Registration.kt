package registry

import kotlin.reflect.KClass

/** A handler registered with a session under its [key]. */
class Registration(@JvmField val key: Key) {
    /** Where the handler is filed: the type it serves and its name there. */
    class Key(@JvmField val namespace: KClass<*>, @JvmField val name: String)
}
