package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import loader.LoadData

/** Fetches a model's source data, handing it to the disk cache when cacheable. */
class SourceGenerator(val helper: Helper, val callback: FetcherReadyCallback) {
    var loadData: LoadData? = null
    var originalKey: Key? = null
    var dataToCache: Any? = null

    class Helper(val diskCacheStrategy: DiskCacheStrategy)

    interface FetcherReadyCallback {
        fun reschedule()
        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)
        fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
