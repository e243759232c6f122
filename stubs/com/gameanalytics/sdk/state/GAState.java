// Stand-in for an internal class of the GameAnalytics SDK (com.gameanalytics.sdk.state) under this build's name: the
// SDK's state, whose animator update handler (a) the app's merged update listener carries. Only the SDK creates
// such animators, so the handler is never reached here.
package com.gameanalytics.sdk.state;

import android.animation.ValueAnimator;

public final class GAState {
    private GAState() {}

    public static void a(GAState state, ValueAnimator animation) {
    }
}
