/*
 * Property reference for ClassRef.getOuterClassId, exposing its name "outerClassId", owner
 * ClassRef and JVM signature; get casts the receiver, so a non-ClassRef receiver throws
 * ClassCastException.
 */
package metadata.filter

import names.ClassRef

object OuterClassIdProperty : kotlin.jvm.internal.x_2() {
    override fun get(receiver: Any?): Any? {
        return (receiver as ClassRef).getOuterClassId()
    }

    override val name: String
        get() = "outerClassId"

    override fun getOwner() = ClassRef::class

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }
}
