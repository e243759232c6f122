package app.channel.handlers

import naming.QualifiedName
import refs.ClassRef
import refs.TypeRef

object AuthConstants {
    /** The meta-annotation that marks an annotation class as the implicit container of a repeatable one. */
    @JvmField
    val TARGET_CLASS = ClassRef(QualifiedName("kotlin.jvm.internal"), TypeRef("RepeatableContainer"))
}
