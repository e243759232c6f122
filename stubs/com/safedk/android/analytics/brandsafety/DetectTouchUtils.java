// Stand-in for the SafeDK SDK (com.safedk, not served by any registry): touch reports for its
// ad-safety checks; the stand-in ignores them.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {}

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {}

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {}
}
