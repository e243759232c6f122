// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.load;

public final class MraidJsLoader$downloadJs$1$2 {
    private MraidJsLoader$downloadJs$1$2() {}

    public static void b(java.io.File parentFolder, java.io.File destination, java.io.File absolutePath) {
    }

    public static void a(com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error, com.vungle.ads.internal.downloader.DownloadRequest request, java.io.File downloadedFile) {
    }
}
