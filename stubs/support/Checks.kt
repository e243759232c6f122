// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// hard assertions: a failed one is an internal error.
package support

object Checks {
    @JvmStatic
    fun check(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, *args))
    }
}
