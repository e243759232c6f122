/*
 * Shares a profile through the hosting CocoBaseActivity, passing the view model's userId and the
 * repository user's username, which is null when no user is loaded.
 */
package app.reward

import com.valnetec.cooking.ui.base.CocoBaseActivity
import com.valnetec.cooking.ui.home.reward.RewardFragment

suspend fun sponsorProfileCoroutine(fragment: RewardFragment) {
    val activity = fragment.requireActivity() as CocoBaseActivity<*, *>
    val user = fragment.viewModel.getRepository().user
    activity.shareProfile(user?.username, fragment.viewModel.userId)
}
