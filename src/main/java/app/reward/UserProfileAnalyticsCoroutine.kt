package app.reward

import com.valnetec.cooking.ui.home.reward.RewardFragment

/**
 * Loads the user, then tracks a userProfile_screen event with its id, its username or an empty
 * string, and itsMe set to true.
 */
suspend fun userProfileAnalyticsCoroutine(fragment: RewardFragment) {
    val user = fragment.viewModel.loadUser()
    fragment.analytics.track(
        "userProfile_screen",
        mapOf(
            Pair("userId", user.id),
            Pair("username", user.username ?: ""),
            Pair("itsMe", true)
        )
    )
}
