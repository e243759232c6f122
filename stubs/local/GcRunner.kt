// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// the LRU garbage collector: its thresholds and the delegate that walks the cache.
package local

import gc.GcDelegate

class GcRunner(val delegate: GcDelegate, val params: Params) {
    /** Collection runs once the cache holds at least [minBytesThreshold] bytes; -1 turns it off. */
    class Params(val minBytesThreshold: Long)
}
