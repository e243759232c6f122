// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a batch of writes made together, under one id.
package mutation

import model.DocKey

class WriteBatch(val batchId: Int, val mutations: List<Write>) {
    fun keys(): Set<DocKey> = mutations.mapTo(HashSet()) { it.key }
}
