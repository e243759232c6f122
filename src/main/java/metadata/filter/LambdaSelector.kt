/*
 * A single function type whose kind picks one of five behaviors, from a constant result to type
 * tests on declarations; the companion holds one shared instance per kind.
 */
package metadata.filter

import impl.ActivityContextImpl
import names.ClassRef

class LambdaSelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return when (kind) {
            // Casts the item to ClassRef, which fails for other types, then always returns 0.
            0 -> { (item as ClassRef?); 0 }
            1 -> { ((item as ActivityContext) as ActivityContextImpl).extra }
            2 -> { item as Declaration is ContactEntry }
            3 -> { item as Declaration !is ObjectDeclaration }
            else -> { yb.q_2.n0((item as Declaration as ContactEntry).typeParameters) }
        }
    }

    companion object {
        @JvmField
        val CLASS_ID_ZERO = LambdaSelector(0)

        @JvmField
        val EXTRA_FIELD = LambdaSelector(1)

        @JvmField
        val IS_CLASS_DECL = LambdaSelector(2)

        @JvmField
        val IS_NOT_OBJECT = LambdaSelector(3)

        @JvmField
        val TYPE_PARAMETERS = LambdaSelector(4)
    }
}
