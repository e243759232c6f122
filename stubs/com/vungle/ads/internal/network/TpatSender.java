// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.network;

public final class TpatSender {
    private TpatSender() {}

    public static void b(TpatSender self, String baseUrl, String encodedUrl) {
    }
}
