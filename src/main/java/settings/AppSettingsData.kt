package settings

/** The crash reporter's settings as fetched at startup. */
interface AppSettingsData
