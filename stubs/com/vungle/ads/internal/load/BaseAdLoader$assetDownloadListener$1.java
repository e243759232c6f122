// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.load;

public final class BaseAdLoader$assetDownloadListener$1 {
    private BaseAdLoader$assetDownloadListener$1() {}

    public static void b(com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error, BaseAdLoader loader, com.vungle.ads.internal.downloader.DownloadRequest request) {
    }
}
