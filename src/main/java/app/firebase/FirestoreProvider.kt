package app.firebase

import com.google.firebase.firestore.FirebaseFirestore
import util.DensityUtils

/** The app's Firestore database, for the slot rows' live progress. */
object FirestoreProvider {
    fun getFirestore(): FirebaseFirestore = DensityUtils.getFirestoreInstance
}
