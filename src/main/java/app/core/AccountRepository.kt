/*
 * Holds the signed-in account's state and runs its sign-in, sign-out and user refresh flows
 * against the auth and user APIs. Each login path checks the returned access token and logs an
 * analytics event. A non-empty token goes to storeToken, which keeps it in memory and in the
 * preferences and may start a sync. refreshUser and updateUser fetch a user and pass it to
 * setUser, which updates the in-memory user, the userSubject stream and the JSON copy in Session.
 * logout clears these again and also resets provider sign-in, the analytics store and SDK state.
 */
package app.core

import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.CookieManager
import org.koin.core.component.KoinComponent as CoroutineContextProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import logging.DebugLogger
import org.koin.core.context.GlobalContext as GlobalContainer
import app.flow2.SdkSession
import app.flow2.SdkState
import app.insights.db.PrefsHelper
import app.insights.db.WidgetParser
import app.recipe.ui.ContactsUiState as EmailUiState
import app.push.ServiceLocator
import session.Session
import app.session.SessionPrefs
import app.session.SessionStore
import util.TaskLauncher as TaskRunner
import app.util2.AnalyticsTracker
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.searchRecipe.SearchResponse
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.models.user.auth.AuthResponse
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.EmailReq
import com.valnetec.cooking.repo.LoginAppleReq
import com.valnetec.cooking.repo.LoginGoogleReq
import com.valnetec.cooking.repo.RewardInfo
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.repo.UserRequest
import com.valnetec.cooking.repo.apiError
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import retrofit2.HttpException

/**
 * Dependencies are lazy and resolved through getContainer on first use; init already resolves
 * prefs, so the container has to be running when an instance is made.
 */
class AccountRepository : CoroutineContextProvider {
    val analytics by lazy {
        getContainer().get<AnalyticsTracker>()
    }
    private val authApi by lazy {
        getContainer().get<AuthApi>()
    }
    val userApi by lazy {
        getContainer().get<UserApi>()
    }

    val storage by lazy {
        getContainer().get<StorageRepo>()
    }
    val prefs by lazy {
        getContainer().get<SessionPrefs>()
    }
    /**
     * BehaviorSubject replays the latest user to each new subscriber; only non-null users given to
     * setUser reach it, so in-place changes such as addScore are not pushed.
     */
    @JvmField internal val userSubject = BehaviorSubject.create<User>()
    val eventSubject = BehaviorSubject.create<Any>()
    var recipes: List<*>? = null
    var isLoggedIn = false
    var avatarUri: Uri? = null
    var avatar: Drawable? = null
    var banner: Drawable? = null
    var rewardInfo: RewardInfo? = null
    var isRefreshing: Boolean = false

    /**
     * Null until setUser receives a user, and reset to null by logout.
     */
    @JvmField internal var user: User? = null

    /**
     * Sent as the bearer credential by refreshToken; loaded from the "token" preference in init
     * and rewritten by storeToken.
     */
    @JvmField var token: String? = null

    init {
        ServiceLocator.serviceProvider.notifications.addForegroundLifecycleListener(WillDisplayListener(this))
        // A missing key leaves token null, so a session survives a restart only through this
        // preference.
        val storedToken = prefs.preferences.getString("token", null)
        if (storedToken != null) {
            token = storedToken
        }
        // The user cached in the preferences (and the sync) at start, before the network refresh below.
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = UserFetchJob(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // Refreshes the user in the background, so the constructor returns first and user can
        // still be null right after creation.
        fetchUserSuspend()
    }

    var isSigningOut = false

    /**
     * Result cases: a null or empty token gives a failed state with no message. A token gives
     * success after it is stored as an "email" session without sync and a one-second wait. HTTP
     * 412 carries the server's error message, any other HTTP error its status message, and other
     * exceptions no message.
     */
    suspend fun registerWithEmail(email: String, password: String): EmailUiState {
        try {
            val response = authApi.createAccount(EmailReq(email, password))
            val token = response.accessToken
            if (token.isNullOrEmpty()) {
                analytics.logEvent(
                    "logWithEmail_event", mapOf(
                        "register" to email,
                        "success" to false,
                        "result" to response.toString()
                    )
                )
                return EmailUiState(false, false, false)
            } else {
                analytics.logEvent(
                    "logWithEmail_event", mapOf(
                        "register" to email,
                        "success" to true
                    )
                )
                // account_created is tracked only when the server reports a newly made account.
                if (response.created) {
                    analytics.trackEvent("account_created")
                }

                Session.currentUserEmail.set(email)
                storeToken(response.accessToken, "email")
                delay(1000)
                return EmailUiState(false, false, true)
            }

        } catch (e: HttpException) {
            e.printStackTrace()
            if (e.code() == 412) {
                val apiError = e.apiError
                return EmailUiState(false, false, false, apiError?.message)
            } else {
                return EmailUiState(false, false, false, e.message())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return EmailUiState(false, false, false)
        }
    }

    /**
     * logout runs in finally, so the local session is cleared even when the delete call fails; a
     * non-HTTP exception still propagates after logout.
     */
    suspend fun deleteAccount() {
        try {
            userApi.deleteAccount()
        } catch (e: HttpException) {
            e.printStackTrace()
        } finally {
            logout()
        }
    }
    suspend fun fetchLikes(page: Int, pageSize: Int): SearchResponse? {
        return try {
            // Page 0 uses the endpoint without paging arguments; a later page passes both, e.g.
            // page 2 with size 20 calls getLikesMore(2, 20). Any exception yields null.
            if (page == 0) {
                userApi.getLikes()
            } else {
                userApi.getLikesMore(page, pageSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The flow never completes: it re-emits the current user every second, the same user
     * repeatedly, and skips ticks while user is null; only cancelling the collector stops it.
     */
    suspend fun observeEvent(): Flow<User> {
        return flow {
            while (true) {
                user?.let {
                    emit(it)
                }
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
    }

    /** ISO2 country code (e.g. "FR") deduced from ISO3 country kept in preference or user **/
    fun getCountryCode(): String? {
        // Maps ISO3 back to ISO2 by scanning every ISO country; a null country matches nothing.
        // The Session value wins, e.g. Session "FRA" with user "DEU" returns "FR".
        val userCountryCode = Locale.getISOCountries().find { Locale("", it).isO3Country == user?.country }
        return Locale.getISOCountries().find { Locale("", it).isO3Country == Session.currentUserCountryIso3.get() }
            ?: userCountryCode
    }

    fun getCountryIso3(): String {
        // Fallback order is Session, then the user's country, then the device locale, so the
        // result is non-null even before login.
        return Session.currentUserCountryIso3.get() ?: user?.country ?: Locale.getDefault().isO3Country
    }

    /**
     * The session type is read here but not cleared, and it chooses which provider sign-out runs.
     */
    fun logout() {
        token = null
        user = null
        CookieManager.getInstance().removeAllCookies(null)
        Session.currentUser.set(null)
        Session.currentUserCountryIso3.set(null)
        Session.isFirstLogin.set(true)
        Session.cachedProfile.set(null)
        Session.isFirstSession.set(true)
        Session.cachedSettings.set(null)
        Session.cachedRewards.set(null)
        SessionStore.cachedData.set(null)
        if (Session.getSessionType() == "google") {
            GoogleSignIn.getClient(MyApp.instance!!, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        } else if (Session.getSessionType() == "apple") {
            FirebaseAuth.getInstance().d()
        }
        val editPrefs = prefs.preferences.edit()
        // Writing null removes the stored token, so a later instance's init starts without one.
        editPrefs.putString("token", null)
        editPrefs.apply()
        val eventStore = analytics.eventStore
        // Reset and flush are two separate launches on the store's own scope and dispatcher;
        // logout returns without waiting for either.
        eventStore.scope.launch(eventStore.dispatcher) {
            eventStore.reset()
        }
        eventStore.scope.launch(eventStore.dispatcher) {
            eventStore.flush()
        }
        ServiceLocator.serviceProvider.logout()
        SdkState.getInstance().enabled = false
        // stop the SDK's background executors
        if (SdkState.getInstance().eventQueue != null) {
            // Each shutdown sits in its own try, so a failed cast or shutdown is printed and the
            // remaining teardown still runs.
            try {
                val eventQueue = SdkState.getInstance().eventQueue
                (eventQueue.scheduler as ScheduledExecutorService).shutdown()
                (eventQueue.executor as ExecutorService).shutdown()

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (SdkState.getInstance().renderer != null) {
            try {

                (SdkState.getInstance().renderer.scheduler as ScheduledExecutorService).shutdown()
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        SdkSession.reset()
        TaskRunner.launch(WidgetParser(JSONArray(), 1))
        val userInfo = SdkState.getInstance().userInfo
        // userId and deviceId are blanked both on the SDK's userInfo and in the stored
        // preferences.
        userInfo.userId = ""
        PrefsHelper.putString(analytics.context, "userId", "")
        userInfo.deviceId = ""
        PrefsHelper.putString(analytics.context, "deviceId", "")

    }
    /**
     * The email parameter holds the session type, e.g. "google"; null keeps the current type,
     * which is how refreshToken stores a token without changing it. A null newToken is written too
     * and clears the stored one.
     */
    fun storeToken(newToken: String?, email: String? = null, sync: Boolean = false) {
        email?.let {
            Session.setSessionType(it)
        }
        token = newToken
        val editPrefs = prefs.preferences.edit()
        editPrefs.putString("token", newToken)
        editPrefs.apply()
        if (sync) {
            startSync()
        }
    }

    /**
     * Session type "apple" and an empty email are set as soon as the server answers, even when no
     * token comes back. With a token it waits one second, then stores it with sync. Any exception
     * returns false.
     */
    suspend fun loginWithApple(token: String): Boolean {
        try {
            val response = authApi.loginApple(LoginAppleReq(token))
            Session.setSessionType("apple")
            Session.currentUserEmail.set("")
            if (response.accessToken.isNullOrEmpty()) {
                analytics.logEvent("logWithApple_event", mapOf(
                    "success" to false,
                    "result" to response.toString()
                ))
                if (response.created) {
                    analytics.trackEvent("account_created")
                }
                return false
            } else {
                analytics.logEvent("logWithApple_event", mapOf("success" to true))
                delay(1000)
                storeToken(response.accessToken, "apple", true)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * An empty token, or any HTTP error other than 401, falls through to the failed state with no
     * message.
     */
    suspend fun loginWithEmail(username: String, password: String): EmailUiState {
        try {
            val response = authApi.loginEmail(EmailReq(username, password))
            val token = response.accessToken
            if (token.isNullOrEmpty()) {
                analytics.logEvent(
                    "logWithEmail_event", mapOf(
                        "login" to username,
                        "success" to false,
                        "result" to response.toString()
                    )
                )
            } else {
                analytics.logEvent(
                    "logWithEmail_event", mapOf(
                        "login" to username,
                        "success" to true
                    )
                )
                Session.currentUserEmail.set(username)
                storeToken(response.accessToken, "email", true)
                return EmailUiState(false, false, true)
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            if (e.code() == 401) {
                // username not found or wrong password
                val apiError = e.apiError
                // A null error message compares unequal to "NO_PASSWORD", so it yields the
                // bad-credentials text.
                val errorMsg = if (apiError?.message.equals("NO_PASSWORD")) MyApp.instance!!.getString(
                    R.string.error_login_no_password
                ) else MyApp.instance!!.getString(R.string.error_login_bad_credentials)
                return EmailUiState(false, false, false, errorMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return EmailUiState(false, false, false)
    }

    /**
     * Same flow as loginWithApple, with session type "google".
     */
    suspend fun loginWithGoogle(idToken: String): Boolean {
        try {
            val response = authApi.loginGoogle(LoginGoogleReq(idToken))
            Session.setSessionType("google")
            Session.currentUserEmail.set("")
            if (response.accessToken.isNullOrEmpty()) {
                analytics.logEvent(
                    "logWithGoogle_event", mapOf(
                        "success" to false,
                        "result" to response.toString()
                    )
                )
                if (response.created) {
                    analytics.trackEvent("account_created")
                }
                return false
            } else {
                analytics.logEvent("logWithGoogle_event", mapOf("success" to true))
                delay(1000)
                storeToken(response.accessToken, "google", true)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /** Synchronously refreshes the access token; returns null when it could not be obtained. **/
    fun refreshToken(): String? {
        // This local shadows the field; the header below uses this.token, the token currently
        // held.
        var token: String? = null
        try {
            // execute() runs the request on the calling thread, so this call blocks until the
            // server answers.
            val response = authApi.refresh("Bearer ${this.token}").execute()
            if (response.isSuccessful) {
                val gson = Gson()
                // A missing body or accessToken gives null, which storeToken then writes, clearing
                // the stored token while keeping the session type.
                token = gson.fromJson(response.body()?.string(), AuthResponse::class.java)?.accessToken
                storeToken(token)
            } else {
                DebugLogger.error("REFRESH TOKEN ERROR : ${response.errorBody()}")
                logout()
            }
        } catch (_: UnknownHostException) {

        }
        // After UnknownHostException token is still null and nothing is cleared, so an offline
        // device keeps its session; other exceptions propagate to the caller.
        return token
    }

    /**
     * Returns false if either the fetch or updateUserLocale throws; in the second case the new
     * user has already been set. Errors go to the crash reporter.
     */
    suspend fun refreshUser(): Boolean {
        try {
            val user = userApi.getMe()
            setUser(user)
            // Unknown score is logged as 0, and so is an unknown email.
            analytics.logEvent(
                "userInformations", mapOf(
                    "score" to (this.user?.getScore() ?: 0),
                    "email" to (this.user?.email ?: 0)
                )
            )
            updateUserLocale(user)
            DebugLogger.debug("REFRESH USER ${this.user}")
            return true
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            e.printStackTrace()
        }
        return false
    }

    private fun fetchUserSuspend() {
        // Launched in the global scope on the IO dispatcher, so it is not tied to any screen's
        // lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                refreshUser()
            } catch (e: Exception) {
                coroutineContext.cancel()
            }
        }
    }

    /**
     * A null argument keeps the current user and only re-saves it as JSON in Session.currentUser;
     * subscribers and analytics hear only of non-null users.
     */
    fun setUser(user:User?) {
        if (user != null) {
            this.user = user
            userSubject.onNext(user)
            analytics.identifyUser(user)
        }
        val userJson = Gson().toJson(this.user)

        Session.currentUser.set(userJson)
    }

    fun startSync(): Job {
        return GlobalScope.launch(Dispatchers.IO) {
        }
    }

    fun addScore(amount: Float) {
        // A zero amount writes nothing; otherwise the score changes in memory and is persisted
        // through setUser(null), which emits nothing on userSubject.
        if (amount != 0f) {
            user?.updateScore(amount)
            setUser(null) // persist the updated user
        }
    }

    /**
     * Sends a request only when language or country differs, e.g. device language "fr" with user
     * lang "en". The returned user is discarded, so user keeps the old values until the next
     * refresh.
     */
    suspend fun updateUserLocale(user: User) {
        val newCountry = Session.currentUserCountryIso3.get() ?: Locale.getDefault().isO3Country
        val newLang = Locale.getDefault().language
        if (newLang == user.lang && newCountry == user.country) {
            return
        }
        val userRequest = UserRequest(country = newCountry, lang = newLang)
        userApi.updateUser(userRequest)
    }

    /** Sends the user's country and language to users/me and keeps the user it returns. */
    suspend fun updateUser() {
        setUser(userApi.updateUser(UserRequest(country = getCountryIso3(), lang = Locale.getDefault().language)))
    }

    /**
     * SYNCHRONIZED makes concurrent first accesses share one resolved instance.
     */
    val rewardApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getContainer().get<com.valnetec.cooking.repo.RewardApi>() }

    /** The reward info once: the cached one, else fetched from the reward service. */
    fun observeUser(): Flow<RewardInfo> = flow { emitRewardInfo(this, this@AccountRepository) }

    /** Each user the account holder stores, the latest first to new subscribers. */
    val userData: io.reactivex.rxjava3.core.Observable<User> get() = userSubject

    /**
     * Each call returns the global container; each lazy field above calls it once.
     */
    fun getContainer() = GlobalContainer.get()

    /** The user's country as an ISO2 code (see getCountryCode). */
    fun getRegion(): String? = getCountryCode()

    /** Set while the quest screen still has to open its transfer tab. */
    var pendingTransferTab = false
}
