package cache

import java.io.File

/** The settings cache file. */
class SettingsCache(val cacheFile: File)
