// Stand-in for an internal class of the AppLovin SDK's bundled player UI (com.applovin.exoplayer2.ui) under this
// build's name: its animator update handler (a) and runnable (b) are carried by the app's merged listeners. Only
// the SDK creates such player views and no ad is ever served here, so the handlers are never reached.
package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

public final class b_2 {
    private b_2() {}

    public static void a(b_2 view, ValueAnimator animation) {
    }

    public static void b(b_2 view) {
    }
}
