// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// offers a target's (kind 0) or an orphaned document's (kind 1) sequence number to the buffer.
package local

class BufferConsumer(private val buffer: RollingSequenceBuffer, private val kind: Int) {
    fun accept(sequenceNumber: Long) {
        buffer.add(sequenceNumber)
    }
}
