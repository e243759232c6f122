package naming

import kotlin.reflect.KClass

/** Formats registration keys. */
object KeyFormatter {
    /** The full class name, as the part of a key before "::". */
    @JvmStatic
    fun format(namespace: KClass<*>): String = namespace.java.name
}
