// Stand-in for an internal view class of the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk;
// not served here) under this build's name: an ad view whose click handler (b, with its listener
// b_2) the app's merged click listener carries. Only the SDK creates such views and no ad is ever
// served here, so the handler is never reached with one.
package com.ironsource;

import android.view.View;

public final class zd_2 {
    private zd_2() {}

    public static void b(zd_2 adView, b_2 listener, View view) {
    }

    public static final class b_2 {
        private b_2() {}
    }
}
