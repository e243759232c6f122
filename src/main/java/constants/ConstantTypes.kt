package constants

object ConstantTypes {
    /** Annotation argument types written as plain constant values. */
    @JvmField
    val types: Set<Class<*>> = setOf(
        java.lang.Integer::class.java, java.lang.Character::class.java, java.lang.Byte::class.java,
        java.lang.Long::class.java, java.lang.Short::class.java, java.lang.Boolean::class.java,
        java.lang.Double::class.java, java.lang.Float::class.java, IntArray::class.java,
        CharArray::class.java, ByteArray::class.java, LongArray::class.java, ShortArray::class.java,
        BooleanArray::class.java, DoubleArray::class.java, FloatArray::class.java,
        java.lang.Class::class.java, String::class.java
    )
}
