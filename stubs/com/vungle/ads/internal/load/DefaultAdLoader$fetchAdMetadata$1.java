// Stand-in for the Vungle/Liftoff SDK (com.vungle:vungle-ads; not served here): the runnable body the app's merged androidx.room.d_2 carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.vungle.ads.internal.load;

public final class DefaultAdLoader$fetchAdMetadata$1 {
    private DefaultAdLoader$fetchAdMetadata$1() {}

    public static void a(DefaultAdLoader loader, Throwable error, com.vungle.ads.internal.model.Placement placement) {
    }

    public static void b(DefaultAdLoader loader, com.vungle.ads.internal.model.Placement placement, com.vungle.ads.internal.network.Response<?> response) {
    }
}
