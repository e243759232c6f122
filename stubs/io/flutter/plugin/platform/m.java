// Stand-in for an R8-renamed class of the Flutter embedding (io.flutter:flutter_embedding; not served here): the
// platform views controller. No Flutter engine runs here, so no platform view can be created.
package io.flutter.plugin.platform;

import systemchannel.ViewCreationRequest;

public class m {
    /** Whether platform views are kept in the native view hierarchy. */
    public boolean q;

    /** Checks the Android API level a call needs. */
    public static void d(int minSdk) {
        if (android.os.Build.VERSION.SDK_INT < minSdk) {
            throw new IllegalStateException("Trying to use platform views with API " + android.os.Build.VERSION.SDK_INT + ", required API level is: " + minSdk);
        }
    }

    /** Checks that the request's direction is valid. */
    public static void a(m controller, ViewCreationRequest request) {
        if (request.getDirection() != 0 && request.getDirection() != 1) {
            throw new IllegalStateException("Trying to create a view with unknown direction value: " + request.getDirection());
        }
    }

    public void b(ViewCreationRequest request, boolean wrapInTexture) {
        throw new IllegalStateException("Platform views are not available: no Flutter engine");
    }
}
