// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// keeps the [maxElements] lowest sequence numbers offered (max-heap head = the cutoff).
package local

import java.util.PriorityQueue

class RollingSequenceBuffer {
    var maxElements = 0
    var queue: PriorityQueue<Long>? = null

    fun add(sequenceNumber: Long) {
        val q = queue ?: return
        if (q.size < maxElements) {
            q.add(sequenceNumber)
        } else if (q.isNotEmpty() && sequenceNumber < q.peek()!!) {
            q.poll()
            q.add(sequenceNumber)
        }
    }

    companion object {
        @JvmField
        val COMPARATOR: Comparator<Long> = Comparator { a, b -> b.compareTo(a) }
    }
}
