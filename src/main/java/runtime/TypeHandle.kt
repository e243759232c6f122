package runtime

import java.lang.reflect.Type

/** A reflected type that may know its Java type already. */
interface TypeHandle {
    val javaTypeProvider: (() -> Type?)?
}
