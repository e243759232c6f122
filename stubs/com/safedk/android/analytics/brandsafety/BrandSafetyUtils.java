// Stand-in for the SafeDK SDK (com.safedk, not served by any registry): ad-click reports for its
// ad-safety checks; the stand-in ignores them.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {}

    public static void detectAdClick(Intent intent, String sdkPackage) {}
}
