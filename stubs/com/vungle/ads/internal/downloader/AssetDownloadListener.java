// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): told how an asset download ends.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    /** Why a download failed. Only the SDK creates one. */
    final class DownloadError {
        private DownloadError() {}
    }
}
