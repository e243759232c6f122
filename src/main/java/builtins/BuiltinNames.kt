package builtins

import naming.QualifiedName

object BuiltinNames {
    @JvmField
    val unitName = QualifiedName("kotlin.Unit")
}
