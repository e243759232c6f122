package app.session

import android.content.SharedPreferences

/** The app's preferences file (the Koin SharedPreferences single), where the session token is kept. */
class SessionPrefs(val preferences: SharedPreferences)
