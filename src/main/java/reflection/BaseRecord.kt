package reflection

import java.lang.reflect.Type

object BaseRecord {
    /** The Java type of a reflected type: its erasure, boxed when a wrapper is forced. */
    @JvmStatic
    fun computeJavaType(type: SearchRequireFragment, forceWrapper: Boolean): Type =
        if (forceWrapper && type.erasure.isPrimitive) type.erasure.kotlin.javaObjectType else type.erasure
}
