package app.sync

import com.google.firebase.database.ServerValue

/** A database value the server raises by [delta] (Realtime Database increment). */
fun IncrementValue(delta: Long): Any = ServerValue.increment(delta)
