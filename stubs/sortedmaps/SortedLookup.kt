// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// an immutable sorted map.
package sortedmaps

class SortedLookup(entries: Map<*, Any?>) {
    private val map = HashMap<Any?, Any?>(entries)

    fun get(key: Any?): Any? = map[key]
}
