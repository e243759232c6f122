// Stand-in for an internal view class of the InMobi SDK under this build's name: an ad view whose
// click handler (a, with its click data c8_2) the app's merged click listener carries. Only the SDK
// creates such views and no ad is ever served here, so the handler is never reached with one.
package com.inmobi.media;

import android.view.View;

public final class o8_2 {
    private o8_2() {}

    public static void a(o8_2 adView, c8_2 clickData, View view) {
    }
}
