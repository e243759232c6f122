// Stand-in for an internal view class of the InMobi SDK (com.inmobi.monetization under this build's name: the
// SDK's own ad view, whose click handler (a) the app's merged click listener carries. Only the SDK
// creates such views and no ad is ever served here, so the handler is never reached with one.
package com.inmobi.media;

import android.view.View;

public final class i9_2 {
    private i9_2() {}

    public static void a(i9_2 adView, View view) {
    }
}
