package shared

import java.util.ArrayDeque
import org.json.JSONObject
import settings.Settings

/** R8-merged helper (kind): 24 pools released write locks in [items]; others parse settings JSON. */
class SharedHelper(val kind: Int) {
    val items = ArrayDeque<Any?>()

    /** Settings expire cache_duration seconds (default one hour) from now. */
    fun parseSettings(json: JSONObject): Settings {
        val cacheSeconds = json.optInt("cache_duration", 3600)
        return Settings(System.currentTimeMillis() + cacheSeconds * 1000L, json.optInt("settings_version", 0), cacheSeconds)
    }
}
