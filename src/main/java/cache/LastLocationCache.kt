package cache

/** The time of the last location OneSignal's location module took (ms since the epoch). */
interface LastLocationCache {
    var lastLocationTime: Long
}
