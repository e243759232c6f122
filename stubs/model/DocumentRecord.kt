// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a mutable document: key, version, kind ([state], an enum compared by ordinal) and fields.
package model

class DocumentRecord(val key: DocKey) {
    /** INVALID (no document known yet) has ordinal 1: the store's callers test for it by ordinal. */
    enum class Kind { FOUND, INVALID, NO_DOCUMENT, UNKNOWN }

    var version = Version.NONE
    var state = Kind.INVALID
    val data = HashMap<String, Any?>()
}
