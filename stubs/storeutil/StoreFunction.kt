// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a one-argument function.
package storeutil

fun interface StoreFunction<T, R> {
    fun apply(input: T): R
}
