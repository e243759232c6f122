package app.reward

import androidx.lifecycle.lifecycleScope
import app.feed2.execute
import com.valnetec.cooking.ui.home.reward.RewardFragment
import kotlinx.coroutines.launch

/** The profile screen's header buttons, each running its compiled action. */
fun RewardFragment.openAccount() = OpenAccountAction(this, null).execute()

fun RewardFragment.settingsDialog() {
    lifecycleScope.launch { settingsDialogCoroutine(this@settingsDialog) }
}

fun RewardFragment.sponsorProfile() {
    lifecycleScope.launch { sponsorProfileCoroutine(this@sponsorProfile) }
}

fun RewardFragment.openHistory() = OpenHistoryAction(this, null).execute()

fun RewardFragment.followerDialog() = OpenFollowersAction(this, null).execute()

fun RewardFragment.followingDialog() = OpenFollowingAction(this, null).execute()

/** Logs the profile view. */
suspend fun RewardFragment.trackProfileView() = userProfileAnalyticsCoroutine(this)
