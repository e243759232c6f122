package jd

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a drop-while flow: values are dropped while [predicate] holds; from the first value
 * it rejects, that value and all later ones pass to [downstream]. [matched] records that point.
 */
class g_2(
    @JvmField val matched: Ref.BooleanRef,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val predicate: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            downstream.emit(value)
        } else if (predicate(value) != true) {
            matched.element = true
            downstream.emit(value)
        }
    }
}
