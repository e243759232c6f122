package naming

/** A dotted name such as "a.b.Outer.Inner"; the empty name is the root package. */
class QualifiedName(private val name: String) {
    fun asString(): String = name

    fun isRoot(): Boolean = name.isEmpty()

    /** The last segment: "Inner" for "a.b.Outer.Inner". */
    fun shortName(): TypeRef = TypeRef(name.substringAfterLast('.'))

    override fun toString(): String = name
}

/** A simple (one-segment) name. */
class TypeRef(val name: String) {
    override fun toString(): String = name
}
