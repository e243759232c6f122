package app.dispatch

/** The callback posted on the main thread once the service version is stored. */
typealias CacheResult = Runnable
