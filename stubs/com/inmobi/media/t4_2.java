// Stand-in for an internal view class of the InMobi SDK (com.inmobi.monetization under this build's name: the
// SDK's own ad view, whose click handler (a) the app's merged click listener carries. Only the SDK
// creates such views and no ad is ever served here, so the handler is never reached with one.
package com.inmobi.media;

import android.view.View;

public final class t4_2 {
    private t4_2() {}

    public static void a(t4_2 adView, View view) {
    }
}
