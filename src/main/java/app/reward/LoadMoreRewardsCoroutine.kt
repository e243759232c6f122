/*
 * Starts a rewards fetch only when none is running, a user is loaded and fewer rewards are held
 * than user.total; for example, 20 of 35 fetches while 35 of 35 does not.
 */
package app.reward

import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.models.user.User
import kotlinx.coroutines.launch

suspend fun FollowListViewModel.loadMoreRewards() {
    if (!loading2 && user != null) {
        val size = rewards.size
        val user1: User? = user
        if (size < user1!!.total) {
            viewModelScope.launch {
                fetchUserRewards(false)
            }
        }
    }
}
