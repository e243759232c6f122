// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): an asset download request. Only the SDK creates one.
package com.vungle.ads.internal.downloader;

public final class DownloadRequest {
    private DownloadRequest() {}
}
