package app.session

import session.Session

/** Session values kept beside the account's: the cached data logout clears. */
object SessionStore {
    private val file = Session.Store("session")

    @JvmField
    val cachedData = Session.Pref<String?>(file, "cachedData", null)
}
