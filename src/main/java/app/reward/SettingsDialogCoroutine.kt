/*
 * Opens SettingsFragment as a dialog over the reward screen's HomeActivity. A SelectionCallback
 * built from the fragment and the activity is attached, and then showNow adds the fragment under a
 * fixed tag.
 */
package app.reward

import app.account.SettingsFragment
import selection.SelectionCallback
import com.valnetec.cooking.ui.home.HomeActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment

suspend fun settingsDialogCoroutine(rewardFragment: RewardFragment) {
    // The host must be a HomeActivity, or this cast throws.
    val activity = rewardFragment.requireActivity() as HomeActivity
    val fragment = SettingsFragment()
    fragment.pendingDialog = SelectionCallback(fragment, activity)
    fragment.showNow(
        activity.getSupportFragmentManager(),
        "settingsBottomDialogFragment"
    )
}
