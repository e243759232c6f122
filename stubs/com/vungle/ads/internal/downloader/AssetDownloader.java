// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.downloader;

public final class AssetDownloader {
    private AssetDownloader() {}

    public static void a(AssetDownloader self, DownloadRequest request, AssetDownloadListener listener) {
    }
}
