package mapping

import naming.QualifiedName
import refs.ClassRef
import refs.TypeRef

/** Java platform classes and the Kotlin classes they are seen as, keyed by the Java class's name. */
object PlatformClassMap {
    @JvmField
    val javaToKotlin = HashMap<QualifiedName, ClassRef>()

    init {
        for ((java, kotlin) in listOf(
            "java.lang.Object" to "Any", "java.lang.String" to "String", "java.lang.CharSequence" to "CharSequence",
            "java.lang.Throwable" to "Throwable", "java.lang.Cloneable" to "Cloneable", "java.lang.Number" to "Number",
            "java.lang.Comparable" to "Comparable", "java.lang.Enum" to "Enum", "java.lang.annotation.Annotation" to "Annotation",
            "java.lang.Iterable" to "collections.Iterable", "java.util.Iterator" to "collections.Iterator",
            "java.util.Collection" to "collections.Collection", "java.util.List" to "collections.List",
            "java.util.Set" to "collections.Set", "java.util.ListIterator" to "collections.ListIterator",
            "java.util.Map" to "collections.Map", "java.util.Map.Entry" to "collections.Map.Entry"
        )) {
            val pkg = if (kotlin.startsWith("collections.")) "kotlin.collections" else "kotlin"
            javaToKotlin[QualifiedName(java)] = ClassRef(QualifiedName(pkg), TypeRef.identifier(kotlin.removePrefix("collections.")))
        }
    }
}
