// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// an immutable sorted map.
package sortedmaps

import java.util.TreeMap

class SortedLookup(entries: Map<out Comparable<*>, Any?>) {
    private val map = TreeMap<Any?, Any?>(entries)

    fun get(key: Any?): Any? = map[key]
}
