// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// a supplier of values.
package storeutil

fun interface StoreSupplier<T> {
    fun get(): T
}
