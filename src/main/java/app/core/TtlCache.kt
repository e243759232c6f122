package app.core

import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Values fetched by key and kept in memory for [ttl] after they were written (the caching library
 * the repository's stores were built with is not part of this build).
 */
class TtlCache<K, V>(private val ttl: Duration, private val fetch: suspend (K) -> V) {
    private val entries = HashMap<K, Pair<Long, V>>()
    private val lock = Mutex()

    suspend fun get(key: K): V {
        val now = System.currentTimeMillis()
        lock.withLock { entries[key]?.let { if (now - it.first < ttl.inWholeMilliseconds) return it.second } }
        val value = fetch(key)
        lock.withLock { entries[key] = now to value }
        return value
    }
}
