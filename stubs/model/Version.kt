// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a snapshot version (microseconds), ordered.
package model

data class Version(val micros: Long) : Comparable<Version> {
    override fun compareTo(other: Version) = micros.compareTo(other.micros)

    companion object {
        @JvmField
        val NONE = Version(0)
    }
}
