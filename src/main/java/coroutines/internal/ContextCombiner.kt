/*
 * Two-argument fold step chosen by kind. Kind 1 (PLUS) returns the Boolean accumulator unchanged,
 * and every other kind (FIRST uses 0) adds the element to the CoroutineContext accumulator.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class ContextCombiner(arity: Int, private val kind: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(result: Any?, element: Any?): Any? =
        when (kind) {
            0 -> (result as CoroutineContext).plus(element as CoroutineContext.Element)
            1 -> {
                // Passes the accumulated flag through unchanged
                val flag = result as Boolean
                // The cast only checks the element's type; anything other than an Element throws
                // ClassCastException.
                element as CoroutineContext.Element
                flag
            }
            else -> (result as CoroutineContext).plus(element as CoroutineContext.Element)
        }

    companion object {
        @JvmField val FIRST = ContextCombiner(2, 0)
        @JvmField val PLUS = ContextCombiner(2, 1)
    }
}
