package app.reward

import com.valnetec.cooking.ui.home.reward.RewardFragment

suspend fun userProfileAnalyticsCoroutine(fragment: RewardFragment) {
    val user = fragment.getViewModel().loadUser()
    // A missing username is tracked as an empty string, and itsMe is always true here.
    fragment.getAnalytics().track(
        "userProfile_screen",
        mapOf(
            Pair("userId", user.getId()),
            Pair("username", user.getUsername() ?: ""),
            Pair("itsMe", true)
        )
    )
}
