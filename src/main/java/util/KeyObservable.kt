package util

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/** The app's Realtime Database root (sponsored-quest counters). */
fun DensityUtils.keyObservable(): DatabaseReference = FirebaseDatabase.getInstance().reference

/** The sponsored-quest counters under the root. */
fun DatabaseReference.sponsored(): DatabaseReference = child("sponsored")

/** The counter of one quest. */
fun DatabaseReference.increment(questId: String): DatabaseReference = child(questId)
