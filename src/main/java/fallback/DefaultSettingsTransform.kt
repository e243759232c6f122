package fallback

import org.json.JSONObject
import settings.Settings
import settings.SettingsJsonTransform
import time.Clock

/** Settings of an unknown JSON version: the defaults, kept for one hour. */
class DefaultSettingsTransform(val kind: Int) : SettingsJsonTransform {
    override fun buildFromJson(clock: Clock, json: JSONObject): Settings =
        Settings(clock.getCurrentTimeMillis() + 3600 * 1000L, json.optInt("settings_version", 0), 3600)
}
