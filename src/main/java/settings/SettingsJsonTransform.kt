package settings

import org.json.JSONObject
import time.Clock

/** Builds [Settings] from one version of the settings JSON. */
interface SettingsJsonTransform {
    fun buildFromJson(clock: Clock, json: JSONObject): Settings
}
