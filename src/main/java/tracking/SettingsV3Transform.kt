package tracking

import org.json.JSONObject
import settings.Settings
import settings.SettingsJsonTransform
import time.Clock

/** Settings JSON version 3: "cache_duration" seconds (default one hour) from now is when they expire. */
class SettingsV3Transform(val kind: Int) : SettingsJsonTransform {
    override fun buildFromJson(clock: Clock, json: JSONObject): Settings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        val expiresAt = if (json.has("expires_at")) json.getLong("expires_at") else clock.getCurrentTimeMillis() + cacheDuration * 1000L
        return Settings(expiresAt, json.optInt("settings_version", 0), cacheDuration)
    }
}
