// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a document's key (its path).
package model

data class DocKey(val path: String) : Comparable<DocKey> {
    override fun compareTo(other: DocKey) = path.compareTo(other.path)
}
