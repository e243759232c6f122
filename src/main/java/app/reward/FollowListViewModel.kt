/*
 * Holds the profile list state: a paged reward list, a liked-recipes search result and the fetched
 * user, each published through its own live data. Construction subscribes two handlers to the same
 * contact observer and keeps both subscriptions in disposables. It then starts the initial likes
 * load and canUseCodeCoroutine as separate coroutines with no order between them. The paging
 * extensions in this package read and write the loading flags and lists held here.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge2.MultiTypeHandler
import app.feed2.InspirationViewModel2
import session.Session
import schedulers.ContactSchedulers
import subscriptions.AdapterSubscription
import app.util.DispatchHandler
import com.valnetec.cooking.models.searchRecipe.SearchResponse
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.models.user.auth.AuthResponse
import com.valnetec.cooking.repo.InspirationData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FollowListViewModel  : InspirationViewModel2() {
    /**
     * Set while fetchUserRewards runs; loadMoreRewards checks it and does not start another fetch
     * while it is set.
     */
    var loading2: Boolean
    var loadingNextPage: Boolean
    var pageIndex: Int
    var recipes: MutableList<Any?>
    var rewards: MutableList<InspirationData>
    var user: User? = null
    var searchResponse: SearchResponse? = null
    // The selected profile tab: 0 rewards, 1 liked recipes.
    var mode: Int = 0
    /**
     * Captured once from the repository at construction, so it keeps that value after any later
     * login.
     */
    val userId: String?
    val loadingLiveData = MutableLiveData<Boolean>()
    val userLiveData2 = MutableLiveData<User>()
    val rewardsLiveData = MutableLiveData<List<InspirationData>>()
    val searchResultLiveData = MutableLiveData<List<Any?>>()
    /** A message the profile screen shows as a toast. */
    val errorLiveData = MutableLiveData<String?>()

    init {
        loading2 = false
        val recipes2: ArrayList<Any?> = arrayListOf()
        this.recipes = recipes2
        pageIndex = 0
        loadingNextPage = false
        val rewards2: ArrayList<InspirationData> = arrayListOf()
        this.rewards = rewards2
        userId = getRepository().user?.id
        val contactObserver = contactHolder().contactObserver
        val contactSubscription = AdapterSubscription<Any>(DispatchHandler(this, 17)::accept, ContactSchedulers.defaultErrorHandler)
        contactObserver.subscribe(contactSubscription)
        disposables.add(contactSubscription)
        val profileObserver = contactHolder().contactObserver
        val profileSubscription = AdapterSubscription<Any>(MultiTypeHandler(this, 22)::accept, ContactSchedulers.defaultErrorHandler)
        profileObserver.subscribe(profileSubscription)
        disposables.add(profileSubscription)
        viewModelScope.launch { searchInitialLoad() }
        viewModelScope.launch { canUseCodeCoroutine(this@FollowListViewModel) }
    }

    override fun removeReward(data: InspirationData, deleted: Boolean) {
        // The base class handles the reward first; when deleted is true, the local list and its
        // live data are left as they are.
        super.removeReward(data, deleted)
        if (deleted) {
            return
        }
        rewards.remove(data)
        rewardsLiveData.setValue(rewards)
    }

    suspend fun loginWithEmail(email: String): Boolean {
        return try {
            val impersonate: AuthResponse = getUserApi().imp(email)
            // Logout runs only after imp has returned a response, so a call that throws leaves the
            // current session in place and the method returns false.
            getRepository().logout()
            delay(1000L)
            Session.loggedIn.set(true)
            getRepository().storeToken(impersonate.accessToken, "email")
            delay(1000L)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
