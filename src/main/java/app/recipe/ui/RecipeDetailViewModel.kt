/*
 * Backs a recipe detail screen. It loads recipes by slug or id as LiveData and keeps user and
 * notification-count LiveData in step with AccountRepository streams that are subscribed at
 * construction. It also handles bookmarks and a mutable comment list. Dependencies come lazily
 * from Koin, and onCleared disposes the shared CompositeDisposable that holds the Rx
 * subscriptions.
 */
package app.recipe.ui

import app.core.AccountRepository
import app.core.RecipeRepository
import app.events.ErrorSubject
import app.util2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.reward.Comment
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.UserApi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class RecipeDetailViewModel : ViewModel(), KoinComponent {

    /**
     * Each lazy is SYNCHRONIZED, so first access from the UI thread and from Rx io callbacks
     * resolves one Koin instance.
     */
    val repoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RecipeRepository>() }
    val cacheLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
    val repositoryLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountRepository>() }
    val rewardApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RewardApi>() }
    val recipeApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RecipeApi>() }
    val userApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserApi>() }
    val settingsLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ErrorSubject>() }

    lateinit var commentList: MutableList<Comment>
    /**
     * Set to true when a flow from loadRecipeBySlug or loadRecipeById starts being collected.
     */
    var loading: Boolean = false
    var pendingSync = false
    var page = 1
    val recipeLiveData = MutableLiveData<RecipeDetails>()
    val userLiveData = MutableLiveData<User>()
    val disposables = CompositeDisposable()
    val commentsLiveData = MutableLiveData<List<Comment>>()
    val rewardLiveData = MutableLiveData<Any>()
    val statusLiveData = MutableLiveData<Any>()
    /** The position picked in the screen's list. */
    val selectedPosition = MutableLiveData<Int>()
    /** The unread notification count (the repository's eventSubject), for the badges. */
    val notificationCount = MutableLiveData<Int>()


    fun getCache(): AnalyticsTracker {
        return cacheLazy.value
    }

    /**
     * Picks the first serving option at or above a minimum: the cached value for this recipe id,
     * else the user's adults count, else 2. With options ["1","4","6"], no cache and 3 adults, the
     * result is 4; with ["1","2"] and a minimum of 3 it falls back to 8. A null recipe gives 1,
     * and a non-numeric option throws NumberFormatException.
     */
    fun pickServings(detail: RecipeDetails?): Int {
        if (detail == null) return 1


        val repository = getRecipeRepo()
        val min =
            repository.cache[detail.id] ?: repository.accountRepository.user?.adults
            ?: 2
        // "needs *up* rounding – pick first ≥ min, else 8"
        return (detail.peoplePossibilities.firstOrNull { it.toInt() >= min }
            ?: "8").toInt()
    }

    /**
     * Subscribing here resolves AccountRepository at construction; an error is only printed and
     * ends that subscription.
     */
    init {
        disposables.add(getRepository().userData.subscribeOn(Schedulers.io())
            .subscribe({ appUser ->
                userLiveData.postValue(appUser)
            }, { it.printStackTrace() }))
        // Each event re-posts the repository's current user; its payload is the notification count.
        disposables.add(getRepository().eventSubject.subscribeOn(Schedulers.io())
            .subscribe({
                userLiveData.postValue(getRepository().user)
                // A non-Int payload makes this cast throw, which Rx routes to the error handler,
                // ending the subscription.
                notificationCount.postValue(it as Int)
            }, { it.printStackTrace() }))
    }

    val pendingIds = ArrayList<String>()

    fun getRecipeApi(): RecipeApi {
        return recipeApiLazy.value
    }

    /**
     * The flow runs only while the returned LiveData has an active observer, so loading stays
     * unchanged until something observes it.
     */
    fun loadRecipeBySlug(slug: String): LiveData<RecipeDetails?> {
        val repository = getRecipeRepo()
        return repository.getRecipeBySlug(slug)
            .onStart { loading = true }
            .asLiveData()
    }

    fun loadRecipeById(id: String): LiveData<RecipeDetails?> {
        val repository = getRecipeRepo()
        return repository.getRecipeById(id)
            .onStart { loading = true }
            .asLiveData()
    }

    fun getRecipeRepo(): RecipeRepository {
        return repoLazy.value
    }

    fun getRewardApi(): RewardApi {
        return rewardApiLazy.value
    }

    /**
     * Suspends until observeUser emits, then returns that first value.
     */
    suspend fun loadConfig() = getRepository().observeUser().first()


    fun getSettings(): ErrorSubject {
        return settingsLazy.value
    }


    fun getUserApi(): UserApi {
        return userApiLazy.value
    }

    fun getRepository(): AccountRepository {
        return repositoryLazy.value
    }

    /**
     * getMe runs on the IO dispatcher; first() returns its result or rethrows its exception to the
     * caller.
     */
    suspend fun loadUser() = flow {
        emit(getUserApi().getMe())
    }.flowOn(Dispatchers.IO).first()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Without a token this does nothing and returns false. Otherwise, for a non-null id, the
     * bookmark write runs in GlobalScope, so it is not cancelled with this ViewModel, and newState
     * is passed through as the remove flag. True is returned even when the id is null.
     */
    fun onBookmarkUpdated(id: String?, newState: Boolean): Boolean {
        if (getRepository().token == null) return false
        val remove: Boolean = newState
        id?.let { bookmarkId ->
            val repository = getRecipeRepo()
            GlobalScope.launch(Dispatchers.IO) {
                repository.bookmark(bookmarkId, remove)
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun fetchRecipe(v: RecipeDetailViewModel, id: String) {
            // Runs in viewModelScope, so the follow is cancelled when the ViewModel is cleared.
            v.viewModelScope.launch {
                FollowUserCoroutine(v, id, true)
            }
        }
    }

    /**
     * Removes every comment whose parentId equals cid, so a null cid removes comments with no
     * parent. It then posts the same list instance, so observers receive the mutated list itself.
     */
    fun clearReplies(cid: String?) {

        val collect = this.commentList.filter { it.parentId == cid }
        this.commentList.removeAll(collect.toSet())
        this.commentsLiveData.postValue(this.commentList)
    }

    /** The account settings the screens read (country/region). */
    val settings: AccountRepository get() = repositoryLazy.value
}
