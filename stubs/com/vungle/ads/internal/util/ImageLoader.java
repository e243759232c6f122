// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.util;

public final class ImageLoader {
    private ImageLoader() {}

    public static void a(String url, ImageLoader self, kotlin.jvm.functions.Function1<?, ?> callback) {
    }
}
