// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// one write of a batch: applies the server's result to the stored document.
package mutation

import model.DocKey
import model.DocumentRecord

open class Write(val key: DocKey, val fields: Map<String, Any?>) {
    /** The acknowledged write: the document takes the commit version and the written fields. */
    open fun applyResult(doc: DocumentRecord, outcome: WriteOutcome) {
        doc.data.putAll(fields)
        doc.version = outcome.version
        doc.state = DocumentRecord.Kind.FOUND
    }
}
