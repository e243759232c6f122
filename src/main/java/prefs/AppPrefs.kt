package prefs

import session.Session

/** App counters kept in the session preferences. */
object AppPrefs {
    /** How many photos of cooked recipes were sent. */
    @JvmField
    val cookedCount = Session.Pref(Session.Store("session"), "cookedCount", 0)
}
