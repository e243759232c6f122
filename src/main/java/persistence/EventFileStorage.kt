package persistence

import android.content.SharedPreferences
import java.io.File

/** Event storage of one analytics instance: files in directory, bookkeeping in preferences. */
class EventFileStorage(
    @JvmField val instanceName: String,
    @JvmField val backend: Any?,
    @JvmField val preferences: SharedPreferences,
    @JvmField val directory: File,
    @JvmField val logger: Any?,
)
