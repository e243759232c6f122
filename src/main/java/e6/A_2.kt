package e6

import kotlinx.coroutines.flow.FlowCollector

/** A collector whose kind picks the step; kind 3 maps: each value goes on to [downstream] as [transform] gives it. */
class A_2(
    @JvmField val kind: Int,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val transform: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(value))
    }
}
