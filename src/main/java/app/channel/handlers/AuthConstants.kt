package app.channel.handlers

import refs.ClassRef

object AuthConstants {
    /** The meta-annotation that marks an annotation class as the implicit container of a repeatable one. */
    @JvmField
    val TARGET_CLASS = ClassRef("kotlin.jvm.internal", "RepeatableContainer")
}
