// Stand-in for an internal view class of the Chartboost SDK (com.chartboost under this build's name: the
// SDK's own ad view, whose click handler (a) the app's merged click listener carries. Only the SDK
// creates such views and no ad is ever served here, so the handler is never reached with one.
package com.chartboost.sdk.impl;

import android.view.View;

public final class e6_2 {
    private e6_2() {}

    public static void a(e6_2 adView, View view) {
    }
}
