package app.insights.db

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The Plotline SDK's string settings, kept in the "PlotlineSharedPrefs" preferences file. */
object PrefsHelper {
    @JvmField
    val gson = Gson()

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("PlotlineSharedPrefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String): String =
        prefs(context).getString(key, defValue) ?: defValue

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun get(context: Context, key: String, defValue: String): String = getString(context, key, defValue)

    @JvmStatic
    fun put(context: Context, key: String, value: String) = putString(context, key, value)

    /** Ids of the push notifications already shown, newest first (stored as a JSON list). */
    @JvmStatic
    fun getStoredNotificationIds(context: Context): MutableList<String> {
        val json = prefs(context).getString("notificationIds", null) ?: return ArrayList()
        return gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList()
    }
}
