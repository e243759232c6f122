package mlcore

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/** Enqueued on queue once referent is collected; then action runs and it leaves references. */
class CleanupReference(
    referent: Any, queue: ReferenceQueue<Any>,
    @JvmField val references: MutableSet<CleanupReference>, @JvmField val action: Runnable,
) : PhantomReference<Any>(referent, queue)
