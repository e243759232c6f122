package runtime

import java.lang.reflect.Field
import java.lang.reflect.Member

/** A reflected callable backed by a JVM member (method, constructor or field) through its caller. */
interface CallableHandle {
    fun caller(): MemberCaller?
}

interface MemberCaller {
    fun member(): Member?
}

/** A reflected property with its backing field, if any, found lazily. */
interface PropertyHandle {
    val javaFieldLazy: Lazy<Field?>
}

object ReflectLookup {
    /** The callable form of a reflected function; null when it has none. */
    @JvmStatic
    fun asCallable(function: Any?): CallableHandle? = function as? CallableHandle

    @JvmStatic
    fun asProperty(property: Any?): PropertyHandle? = property as? PropertyHandle
}
