package imageloader

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Makes the image loader's fetcher for a content uri. */
interface UriFetcherFactory {
    fun build(uri: Uri): DataFetcher<*>
}
