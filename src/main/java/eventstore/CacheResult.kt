package eventstore

import analytics.AnalyticsClient
import persistence.EventFileStorage

/** Makes the event storage of an analytics instance. */
interface CacheResult {
    fun createStorage(client: AnalyticsClient): EventFileStorage
}
