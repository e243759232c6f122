// Stand-in for an internal class of the Chartboost SDK (com.chartboost:chartboost-sdk; not served
// here) under this build's name: the touch handler of the SDK's ad view (ya_2), carried by the app's
// merged touch listener. No such view exists here; the touch is left to the view (false).
package com.chartboost.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

public final class x1_2 {
    private x1_2() {}

    public static boolean a(ya_2 adView, View view, MotionEvent event) {
        return false;
    }
}
