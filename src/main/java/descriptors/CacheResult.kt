package descriptors

/** A declaration with type parameters, in declaration order. */
interface CacheResult {
    fun typeParameters(): List<TypeParameterRef>
}

interface TypeParameterRef {
    fun typeConstructor(): Any

    fun defaultType(): Any
}
