package app.prefs

import session.Session

/** Stored reward settings. */
object RewardSettings {
    private val file = Session.Store("rewardSettings")

    /** Rewards the user can still collect; -1 while unknown. */
    @JvmField val remainingRewards = Session.Pref(file, "remainingRewards", -1)
}
