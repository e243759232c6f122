package app.scope

import naming.QualifiedName

/** The JVM primitive types by their Java names, with the Kotlin type and array type names of each. */
enum class PrimitiveKind(val javaName: String, kotlinName: String) {
    BOOLEAN("boolean", "Boolean"),
    CHAR("char", "Char"),
    BYTE("byte", "Byte"),
    SHORT("short", "Short"),
    INT("int", "Int"),
    FLOAT("float", "Float"),
    LONG("long", "Long"),
    DOUBLE("double", "Double");

    val typeName: Lazy<QualifiedName> = lazy { QualifiedName("kotlin.$kotlinName") }
    val arrayTypeName: Lazy<QualifiedName> = lazy { QualifiedName("kotlin.${kotlinName}Array") }

    fun toBuiltin(): PrimitiveKind = this

    companion object {
        /** Throws for a name that is not a primitive, e.g. "void". */
        @JvmStatic
        fun byName(name: String): PrimitiveKind =
            entries.firstOrNull { it.javaName == name } ?: throw AssertionError("Non-primitive type name passed: $name")
    }
}
