// Stand-in for com.vungle:vungle-ads (Vungle; not served here): the MRAID ad widget's touch hook.
// The widget hands each touch to its listener (a), as the SDK does; no widget is shown here.
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public final class MRAIDAdWidget {
    private MRAIDAdWidget() {}

    public interface OnViewTouchListener {
        boolean onTouch(MotionEvent event);
    }

    public static boolean a(OnViewTouchListener listener, View view, MotionEvent event) {
        return listener.onTouch(event);
    }
}
