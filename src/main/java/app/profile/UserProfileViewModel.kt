/*
 * Holds the viewed profile's state: the user record, the paged rewards and a loading flag.
 * loadUserData fetches the next page of 10 and appends its rewards, then republishes the same list
 * instance. The scroll listener calls it again at the list's bottom. removeReward keeps the local
 * list in step with the inherited removal.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feed2.InspirationViewModel2
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.InspirationData
import kotlinx.coroutines.launch

class UserProfileViewModel : InspirationViewModel2() {

    val rewardsLiveData = MutableLiveData<ArrayList<InspirationData>>()
    /** The shown user's own live data (the inherited userLiveData carries the signed-in user). */
    val userLiveData2 = MutableLiveData<User>()
    var userId: String? = null
    var username: String? = null
    var user: User? = null
    @set:JvmName("setIsLoading")
    var isLoading = false
    val rewards = ArrayList<InspirationData>()

    // With userOnly set, only the loaded user is published; stored profile and rewards stay untouched
    fun loadUserData(id: String? = null, userOnly: Boolean = false) = viewModelScope.launch {
        // A passed id is adopted only while no userId is set, so later calls with other ids still
        // load the first userId.
        if (userId.isNullOrEmpty() && !id.isNullOrEmpty()) {
            userId = id
        }
        if (userId == null) {
            return@launch
        }
        isLoading = true
        try {
            // The page comes from the stored user: with no user, page 1 is requested, and after
            // page 2, page 3. userOnly calls don't store the user, so they don't advance the page.
            val user = getUserApi().getUserData(userId!!, (this@UserProfileViewModel.user?.page ?: 0) + 1, 10)
            if (!userOnly) {
                this@UserProfileViewModel.user = user
                username = user.username
                getCache().logScreen("userProfile_screen", mapOf(
                    "userId" to userId!!, "username" to username!!, "itsMe" to false
                ))
                rewards.addAll(user.rewards ?: emptyList())
                rewardsLiveData.value = rewards
            }
            if (!id.isNullOrEmpty() || userOnly) {
                userLiveData2.value = user
            }
            isLoading = false
        } catch (e: Exception) {
            isLoading = false
            e.printStackTrace()
        }
    }

    override fun removeReward(data: InspirationData, silent: Boolean) {
        super.removeReward(data, silent)
        if (silent) {
            return
        }
        rewards.remove(data)
        rewardsLiveData.value = rewards
    }

}
