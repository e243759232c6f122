package remoteconfig

import org.json.JSONArray
import org.json.JSONObject

/** Remote config values with their template version and rollout metadata. */
class ConfigContainer(val configs: JSONObject, val templateVersionNumber: Long, val rolloutMetadata: JSONArray)
