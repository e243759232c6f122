package flows

import java.util.concurrent.atomic.AtomicReference

/** A state of a [StateStore]. */
interface StoreState

/** Holds the latest state a flow emitted. */
class StateStore {
    @JvmField
    val current = AtomicReference<StoreState?>()
}
