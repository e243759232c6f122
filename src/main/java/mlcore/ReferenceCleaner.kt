package mlcore

import java.lang.ref.ReferenceQueue
import java.util.Collections

/** Runs cleanup actions once their referents are collected: references wait on queue. */
class ReferenceCleaner {
    @JvmField val queue = ReferenceQueue<Any>()
    @JvmField val references: MutableSet<CleanupReference> = Collections.synchronizedSet(HashSet())
}
