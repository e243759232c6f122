/*
 * Wraps an upstream flow and picks a path by mode on each collect: mode 0 first runs the transform
 * with a SafeCollector around the caller's collector and then passes upstream values straight
 * through, while other modes collect upstream into jd.g_2 or e6.A_2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.ops

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class TransformFlow(
    val upstream: Flow<Any?>,
    val transform: suspend (Any?) -> Any?,
    val mode: Int
) : Flow<Any?> {

    /**
     * Takes the two arguments in swapped order and always selects mode 0.
     */
    constructor(transform: suspend (Any?) -> Any?, upstream: Flow<Any?>) : this(upstream, transform, 0)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // Runs the action once through a safe collector, then collects upstream into the original collector.
                val scoped = SafeCollector(collector, currentCoroutineContext())
                try {
                    transform(scoped)
                } finally {
                    // Sits in finally, so the SafeCollector is released even when the transform
                    // throws; the exception then propagates and upstream is not collected.
                    scoped.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            // A new BooleanRef is made on each collect call, so no flag carries over from one
            // collection to the next.
            1 -> upstream.collect(jd.g_2(kotlin.jvm.internal.Ref.BooleanRef(), collector, transform))
            else -> upstream.collect(e6.A_2(3, collector, transform))
        }
    }
}
