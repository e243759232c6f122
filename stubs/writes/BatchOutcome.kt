// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// an acknowledged batch: commit version, each write's result, stream token and the version each document was written at.
package writes

import com.google.protobuf.H_2
import app.document.DocVersion
import app.mutation.WriteBatch
import sortedmaps.SortedLookup

class BatchOutcome(
    val batch: WriteBatch,
    val commitVersion: DocVersion,
    val results: List<Any?>,
    val streamToken: H_2,
    val docVersions: SortedLookup,
)
