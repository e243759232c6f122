/*
 * Keeps lastLocationTime as a long in the store, which must be a c_2 or every access throws
 * ClassCastException; when unset it reads -600000.
 */
package location

import cache.LastLocationCache
import com.onesignal.core.internal.preferences.impl.c_2
import preferences.PreferenceStore

class LastLocationPreferences(
    private val _prefs: PreferenceStore
) : LastLocationCache {

    override var lastLocationTime: Long
        get() = (_prefs as c_2).getLong("OneSignal",
            "OS_LAST_LOCATION_TIME", -10 * 60 * 1000L)!!
        set(value) = (_prefs as c_2).saveLong("OneSignal",
            "OS_LAST_LOCATION_TIME", value)
}
