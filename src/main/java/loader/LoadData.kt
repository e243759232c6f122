package loader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher

/** A model's source key and the fetcher that loads its data. */
class LoadData(val sourceKey: Key, val fetcher: DataFetcher<*>)
