package app.core

import android.content.SharedPreferences

/** The app's stored key/value data, over the Koin SharedPreferences single. */
class StorageRepo(val preferences: SharedPreferences)
