// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// the persistence's side of LRU collection.
package gc

import android.util.SparseArray
import local.BufferConsumer

interface GcDelegate {
    fun byteSize(): Long

    fun sequenceNumberCount(): Long

    fun forEachTarget(consumer: BufferConsumer)

    fun forEachOrphanedDocument(consumer: BufferConsumer)

    /** Removes targets not used since [upperBound] unless active; the count removed. */
    fun removeTargets(upperBound: Long, activeTargets: SparseArray<*>): Int

    fun removeOrphanedDocuments(upperBound: Long): Int
}
