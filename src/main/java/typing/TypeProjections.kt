package typing

/** A type used as a type argument, with no variance of its own. */
data class TypeProjection(val type: Any)

object TypeProjections {
    @JvmStatic
    fun asProjection(type: Any): TypeProjection = TypeProjection(type)
}
