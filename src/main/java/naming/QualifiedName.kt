package naming

import refs.TypeRef

/** A dot-separated fully qualified name, e.g. "kotlin.Unit"; the root name is empty. */
data class QualifiedName(val value: String) {
    fun parent(): QualifiedName = QualifiedName(value.substringBeforeLast('.', ""))

    fun shortName(): TypeRef = TypeRef.identifier(value.substringAfterLast('.'))

    fun toUnsafe(): QualifiedName = this

    fun toSafe(): QualifiedName = this

    fun child(name: TypeRef): QualifiedName =
        QualifiedName(if (value.isEmpty()) name.name else value + "." + name.name)

    override fun toString(): String = value
}
