package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.core.DependencyFactory
import app.feed2.InspirationViewModel2
import app.recipe.ui.FollowUserCoroutine
import com.valnetec.cooking.repo.Discover
import com.valnetec.cooking.repo.InspirationData
import debug.DebugConfig

/**
 * ViewModel of the friends and discover feeds.
 * Centralize tabIndex / page / lists and LiveData.
 */
class RecipeFeedViewModel : InspirationViewModel2() {

    // ---- Shared state/fields ----
    @set:JvmName("setIsLoading")
    var isLoading = false
    var tabIndex = 0                          // 0 = from friends, 1 = discover
    /**
     * Shared by both tabs. HomeFeedLoader increments it before each next-page request.
     */
    var page2 = 1
    var currentSource: LiveData<Any>? = null

    // ---- State helpers / LiveData ----
    val helperLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyFactory(this, 0) }
    val stateLiveData = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val discoverLiveData = MutableLiveData<List<Discover>>()
    val pendingLiveData = MutableLiveData<Any>()
    /** The deep-link ticket the discover fallback clears. */
    val ticket = MutableLiveData<Any?>()
    val friendsLiveData = MutableLiveData<List<InspirationData>>()

    // ---- Local lists (for paging accumulation) ----
    val discoverList = ArrayList<Discover>()
    val savedList = ArrayList<Any>()
    val friendsList = ArrayList<InspirationData>()

    // ---- Observer of currentSource ----
    val observer = SourceObserver(this)

    init {
        DebugConfig.logger.log()
    }

    /**
     * Local removals update the current tab's list and re-post the whole list. Removals with
     * fromRemote only run the base handling.
     */
    override fun removeReward(data: InspirationData, fromRemote: Boolean) {
        super.removeReward(data, fromRemote)
        if (fromRemote) return
        if (tabIndex == 0) {
            friendsList.remove(data)
            friendsLiveData.setValue(friendsList)
        } else {
            // Removal relies on Discover equality: the wrapper built around data must compare
            // equal to the stored entry, or the list is left unchanged.
            discoverList.remove(Discover(reward = data))
            discoverLiveData.setValue(discoverList)
        }
    }
    override fun onCleared() {
        // Nothing is done here when currentSource is null. This runs before the base cleanup.
        currentSource?.removeObserver(observer)
        super.onCleared()
    }

    /** The current tab's next page, once the list's end is reached. */
    fun loadPlaylistData() = viewModelScope.launch { HomeFeedLoader(this@RecipeFeedViewModel).load() }

    /** The friends tab's first page; [clear] drops the cached one first. */
    suspend fun loadFriends(clear: Boolean) = FriendsLoader(clear, this).load()

    /** Follows/unfollows [userId]; [notify] posts the change as a FollowChangedEvent. */
    fun followUser(userId: String, notify: Boolean) = viewModelScope.launch { FollowUserCoroutine(this@RecipeFeedViewModel, userId, notify) }

    /** The discover tab (reused while already loaded). */
    suspend fun loadHomeData() = LoadHomeDataContinuation.loadHomeData(this)
}
