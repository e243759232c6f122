// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// compares an enum value with an ordinal.
package ordinals

object OrdinalMatch {
    @JvmStatic
    fun same(value: Enum<*>?, ordinal: Int): Boolean = value != null && value.ordinal == ordinal
}
