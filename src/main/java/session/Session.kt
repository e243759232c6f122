package session

import android.content.Context
import android.content.SharedPreferences
import com.valnetec.cooking.MyApp

/**
 * The app session: who is signed in and how, and the small state kept between launches, each
 * value in the app's "session" preferences.
 */
object Session {
    @JvmField
    val instance: Session = this

    /** The preferences file the values live in. */
    class Store(private val name: String) {
        val prefs: SharedPreferences get() = MyApp.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

        fun editor(): SharedPreferences.Editor = prefs.edit()
    }

    /** One stored value: its key and the value it reads as while unset. */
    class Pref<T>(val store: Store, val key: String, private val default: T) {
        @Suppress("UNCHECKED_CAST")
        fun get(): T = (store.prefs.all[key] as T?) ?: default

        fun set(value: T) {
            val editor = store.editor()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        // The same read and write under the names the screens call them by.
        val value: T get() = get()
        fun current(): T = get()
        fun e(): T = get()
        fun e(value: T) = set(value)
        fun token(): T = get()
        fun lastUrlQuestId(): T = get()
        fun isEnabled(): T = get()
        fun isAllowed(): T = get()
        fun isDarkMode(): T = get()
        fun setAllowed(value: T) = set(value)
        fun update(value: T) = set(value)
        fun post(value: T) = set(value)
        fun save(value: T) = set(value)
    }

    private val file = Store("session")

    @JvmField val currentUser = Pref<String?>(file, "currentUser", null)
    @JvmField val userPreference = currentUser
    @JvmField val currentUserEmail = Pref<String?>(file, "currentUserEmail", null)
    @JvmField val emailPref = currentUserEmail
    @JvmField val currentUserCountryIso3 = Pref<String?>(file, "currentUserCountryIso3", null)
    @JvmField val addItem = currentUserCountryIso3
    @JvmField val sessionType = Pref<String?>(file, "sessionType", null)
    @JvmField val loggedIn = Pref(file, "loggedIn", false)
    @JvmField val isFirstLogin = Pref(file, "isFirstLogin", true)
    @JvmField val isFirstSession = Pref(file, "isFirstSession", true)
    @JvmField val cachedProfile = Pref<String?>(file, "cachedProfile", null)
    @JvmField val cachedSettings = Pref<String?>(file, "cachedSettings", null)
    @JvmField val cachedRewards = Pref<String?>(file, "cachedRewards", null)
    @JvmField val store = Pref<String?>(file, "password", null)
    @JvmField val phonePending = Pref(file, "phonePending", false)
    @JvmField val sponsorCode = Pref<String?>(file, "sponsorCode", null)
    /** A sponsorship code may still be used: on until sponsors/code answers 412. */
    @JvmField val codeFlag = Pref(file, "codeFlag", true)
    @JvmField val sponsorshipUse = codeFlag
    @JvmField val token = Pref(file, "token", 0)
    @JvmField val swipeCount = Pref(file, "swipeCount", 0)
    @JvmField val rulesAccepted = Pref(file, "rulesAccepted", false)
    @JvmField val popUpCollapsed = Pref(file, "popUpCollapsed", false)
    @JvmField val settings = Pref(file, "darkMode", false)
    @JvmField val selectedDays = Pref<String?>(file, "selectedDays", null)
    @JvmField val questPref = Pref(file, "questPref", false)
    @JvmField val questPrefs = Pref<String?>(file, "lastUrlQuestId", null)
    @JvmField val questId = Pref<String?>(file, "questId", null)
    @JvmField val openedQuestId = Pref<String?>(file, "openedQuestId", null)
    @JvmField val deeplinkQuestId = Pref<String?>(file, "deeplinkQuestId", null)
    @JvmField val questUpdates = Pref<String?>(file, "questUpdates", null)
    @JvmField val loading = Pref(file, "loading", false)

    var reminderTimes: String?
        get() = Pref<String?>(file, "reminderTimes", null).get()
        set(value) = Pref<String?>(file, "reminderTimes", null).set(value)

    @JvmStatic
    fun getSessionType(): String? = sessionType.get()

    @JvmStatic
    fun setSessionType(type: String) = sessionType.set(type)

    /** How the user last signed in ("email", "google", "apple"), empty if never. */
    @JvmStatic
    fun signInMethod(): String = getSessionType() ?: ""

    /** Review cards play their swipe animations. */
    @JvmField val animations = Pref(file, "animations", true)

    /** The review rules screen has been opened. */
    @JvmField val rulesOpened = Pref(file, "rulesOpened", false)
}
