// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a write's result from the server: commit version and the values its field transforms produced.
package mutation

import app.document.DocVersion

class WriteOutcome(val version: DocVersion, val transformResults: List<Any?>)
