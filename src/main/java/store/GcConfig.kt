package store

/** Garbage collection settings: the cache size above which documents are collected. */
class GcConfig(val cacheSizeBytes: Long) {
    companion object {
        /** Delay between collections, in ms (5 minutes). */
        const val interval: Long = 300_000L
    }
}
