package com.valnetec.cooking.ui.home.camera

import app.util2.setGone
import app.util2.setVisible
import challenge.ChallengeArgs
import com.valnetec.cooking.ui.home.HomeActivity
import java.util.WeakHashMap

/** Shows or hides the home screen's bottom navigation (the camera hides it while a quest is shown). */
fun HomeActivity.setNavigationVisible(visible: Boolean) {
    if (visible) binding.bottomNav.setVisible() else binding.bottomNav.setGone()
}

private val pendingChallenges = WeakHashMap<HomeActivity, ChallengeArgs>()

/** A challenge handed to the home screen before the camera tab could take it from the bus. */
var HomeActivity.pendingChallenge: ChallengeArgs?
    get() = pendingChallenges[this]
    set(value) {
        if (value == null) pendingChallenges.remove(this) else pendingChallenges[this] = value
    }
