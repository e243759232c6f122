// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a query's test of one document.
package query

import app.document.MutableDoc

fun interface DocumentFilter {
    fun matches(doc: MutableDoc): Boolean
}
