package settings

/** Fetched settings; they are stale after [expiresAtMillis]. */
class Settings(val expiresAtMillis: Long, val json: org.json.JSONObject?)
