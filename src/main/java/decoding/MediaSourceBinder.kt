package decoding

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a media extractor or metadata retriever at a source. */
interface MediaSourceBinder {
    fun initializeExtractor(mediaExtractor: MediaExtractor, obj: Any)
    fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any)
}
