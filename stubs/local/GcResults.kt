// Stand-in for a Cloud Firestore (com.google.firebase:firebase-firestore, not served here) local-store internal under an app-given name:
// the outcome of one garbage collection.
package local

class GcResults
