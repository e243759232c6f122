/*
 * Fetches one ten-item page of the signed-in user's data, merges its rewards into the view model's
 * list with duplicate ids dropped, and publishes the user to live data and to the repository.
 */
package app.reward

import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.repo.UserApi

suspend fun FollowListViewModel.fetchUserRewards(z: Boolean) {
        try {
            val user1 = getRepository().user ?: return
            loading2 = true
            val userApi2: UserApi = getUserApi()
            val id1 = user1.id
            // The page follows the last fetched user held here, so with no user yet this requests
            // page 1.
            val page = (user?.page ?: 0) + 1
            val userData = userApi2.getUserData(id1, page, 10)
            // With z true the rewards list and the user field stay untouched; only the live data
            // and the repository receive the new user.
            if (!z) {
                user = userData
                rewards.addAll(userData.rewards ?: emptyList())
                // Keep only the first reward for each id
                rewards = rewards.distinctBy { it.id }.toMutableList()
                rewardsLiveData.value = rewards as ArrayList<InspirationData>
            }
            loading2 = false
            userLiveData2.value = userData
            getRepository().setUser(userData)
        } catch (e2: Exception) {
            loading2 = false
            e2.printStackTrace()
        }
    }
