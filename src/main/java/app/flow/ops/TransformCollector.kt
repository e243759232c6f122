@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.ops

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * emit forwards each value unchanged. The transform only runs through runAction, never on emitted
 * values.
 */
class TransformCollector(
    val upstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Any?
) : FlowCollector<Any?> {

    // Runs the action through a safe collector, then the action of a wrapped collector of the same kind.
    suspend fun runAction() {
        val scoped = SafeCollector(upstream, currentCoroutineContext())
        try {
            transform(scoped)
        } finally {
            scoped.releaseIntercepted()
        }
        val wrapped = upstream
        // The recursion stops at the first wrapped collector that is not a TransformCollector.
        if (wrapped is TransformCollector) {
            wrapped.runAction()
        }
    }

    override suspend fun emit(value: Any?) {
        upstream.emit(value)
    }
}
