package settings

/** Crash-reporting settings as parsed from the settings JSON: version, cache time and when they expire. */
class Settings(
    @JvmField val expiresAtMillis: Long,
    @JvmField val settingsVersion: Int,
    @JvmField val cacheDuration: Int,
)
