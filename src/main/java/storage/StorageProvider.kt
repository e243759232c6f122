package storage

import analytics.AnalyticsClient

/** Makes the storage backend of an analytics instance. */
interface StorageProvider {
    fun create(client: AnalyticsClient): Any?
}
